package com.fy.baselibrary.utils;

import com.tencent.mmkv.MMKV;

import java.util.Map;

/**
 * kv utils
 *
 * featrues :
 * 更加高效的 存储
 *
 */

public class KVUtil {

    /**
     * Each method sets this to the default MMKV instance on first use, so MMKV must be initialised
     * before any call.
     */
    private static MMKV kv;

    /**
     * 保存字符串
     *
     * @param key   kv key
     * @param value 需要保存的值
     */
    public static void saveStrToKV(String key, String value) {
        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }
        kv.encode(key, value);
    }

    /**
     * 获取已经保存的
     *
     * @param key 通过key获取字符串
     * @return 保存的字符串, 不存在时为空字符串
     */
    public static String getKVSaveStr(String key) {
        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }
        // A missing key returns the empty-string default.
        return kv.decodeString(key, "");
    }

    /**
     * 保存 int
     *
     * @param key   kv key
     * @param value 需要保存的值
     */
    public static void saveIntToKV(String key, int value) {
        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }
        kv.encode(key, value);
    }


    /**
     * 保存 double
     *
     * @param key   kv key
     * @param value 需要保存的值
     */
    public static void saveDoubleToKV(String key, double value) {
        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }
        kv.encode(key, value);
    }


    /**
     * 获取double
     *
     * @param key kv key
     * @return 保存的值, 不存在时为 0
     */
    public static double getKVSaveDouble(String key) {
        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }
        // A stored 0 cannot be told apart from a missing key.
        return kv.decodeDouble(key, 0);
    }

    /**
     * 获取已经保存的
     *
     * @param key 通过key获取int
     * @return 保存的值, 不存在时为 -1
     */
    public static int getKVSaveInt(String key) {
        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }
        // A stored -1 cannot be told apart from a missing key; use contains() to check.
        return kv.decodeInt(key, -1);
    }

    /**
     * 保存布尔值
     *
     * @param key   kv key
     * @param value 需要保存的值
     */
    public static void saveBooleanToKV(String key, boolean value) {
        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }
        kv.encode(key, value);
    }

    /**
     * 获取已经保存的
     *
     * @param key 通过key获取boolean
     * @return 保存的值, 不存在时为 false
     */
    public static boolean getKVSaveBoolean(String key) {
        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }
        // A missing key reads as false, the same as a stored false.
        return kv.decodeBool(key, false);
    }


    public static Map<String, ?> getAll() {
        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }
        return kv.getAll();
    }

    public static boolean contains(String key) {
        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }
        return kv.contains(key);
    }

    public static void remove(String key) {
        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }
        kv.removeValueForKey(key);
    }

    public static void clear() {
        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }
        //保存是否同意用户协议, 每次都保存一下
        boolean isSaveAgree = kv.decodeBool("SHOW_PRIVACY", false);
        // clearAll also removes SHOW_PRIVACY, so it is read first and written back afterwards; an
        // unset flag is written back as false.
        kv.clearAll();
        kv.encode("SHOW_PRIVACY", isSaveAgree);
    }

    /**
     * The store itself, for callers that encode other types directly; they set it on first use.
     */
    public static MMKV mmkv;

    // The same store under the names that the Kotlin screens call it by.
    public static void putString(String key, String value) {
        saveStrToKV(key, value);
    }

    public static String getString(String key) {
        return getKVSaveStr(key);
    }

    public static void saveKVStr(String key, String value) {
        saveStrToKV(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        saveBooleanToKV(key, value);
    }

    public static boolean getBoolean(String key) {
        return getKVSaveBoolean(key);
    }

    public static void saveKVBoolean(String key, boolean value) {
        saveBooleanToKV(key, value);
    }
}
