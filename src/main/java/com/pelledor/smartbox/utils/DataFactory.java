/*
 * Helpers that convert between JSON strings and objects, lists and maps with Gson, and read single
 * fields with org.json. Each call creates its own Gson or JSONObject, so no state is shared
 * between calls. Failures are handled differently: GsonToBean and getStringResult return null,
 * getIntResult returns -1, and the other methods let parser exceptions reach the caller.
 */
package com.pelledor.smartbox.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DataFactory {
    /**
     * 按指定类 获取实例
     */
    public static Object getInstanceByJson(Class<?> paramClass, String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, paramClass);
    }

    /**
     * 转换 List<T> jsonToList( 内容 ,T[].class )
     */
    public static <T> List<T> jsonToList(String jsonString, Class<T[]> cls) {
        Gson gson = new Gson();
        T[] array = gson.fromJson(jsonString, cls);
        // Arrays.asList returns a fixed-size list backed by the array, so add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(array);
    }

    /**
     * 转换 ArrayList<T> jsonToArrayList( 内容 ,T.class )
     */
    public static <T> ArrayList<T> jsonToArrayList(String jsonString, Class<T> cls) {
        ArrayList<T> ts = new ArrayList<>();
        // T is erased at runtime, so each element is parsed first as a JsonObject and then
        // converted with cls. For example, "[{\"a\":1},{\"a\":2}]" yields two cls instances.
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(jsonString, type);

        for (JsonObject jsonObject : jsonObjects) {
            ts.add(new Gson().fromJson(jsonObject, cls));
        }
        return ts;
    }

    /**
     * Object 转 JSON 字符串
     */
    public static String GsonString(Object user) {
        Gson gson = new Gson();
        return gson.toJson(user);
    }

    /**
     * 转换 T GsonToBean(String gsonJSONString, Class<T> cls); 失败返回 null
     */
    public static <T> T GsonToBean(String gsonJSONString, Class<T> cls) {
        Gson gson = new Gson();
        T t;
        // Every exception, including malformed JSON, becomes a null result, so callers must
        // null-check.
        try {
            t = gson.fromJson(gsonJSONString, cls);
        } catch (Exception e) {
            return null;
        }

        return t;
    }

    /**
     * 转换 List<Map<String, T>> GsonToListMaps(String gsonJSONString);
     */
    public static <T> List<Map<String, T>> GsonToListMaps(String gsonJSONString) {
        List<Map<String, T>> mapList = null;
        Gson gson = new Gson();
        // Because T is erased, Gson fills values with its default types, for example {"n":1} gives
        // the Double 1.0.
        mapList = gson.fromJson(gsonJSONString, new TypeToken<List<Map<String, T>>>() {
        }.getType());

        return mapList;
    }

    /**
     * 转换 Map<String, T> GsonToMaps(String gsonJSONString);
     */
    public static <T> Map<String, T> GsonToMaps(String gsonJSONString) {
        return new Gson().fromJson(gsonJSONString, new TypeToken<Map<String, T>>() {
        }.getType());
    }

    /**
     * 获取 JSON 中指定字段的字符串值，失败返回 null
     */
    public static String getStringResult(String jsonString, String dataName) {
        JSONObject jsonObject = null;
        try {
            // getString turns non-string values into text, for example {"id":5} gives "5". A
            // missing key throws JSONException, which leads to the null return.
            jsonObject = new JSONObject(jsonString);
            return jsonObject.getString(dataName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取 JSON 中指定字段的整数值，失败返回 -1
     */
    public static int getIntResult(String jsonString, String dataName) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
            // getInt accepts numbers and numeric strings and drops any fraction, so "3.9" gives 3.
            return jsonObject.getInt(dataName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
