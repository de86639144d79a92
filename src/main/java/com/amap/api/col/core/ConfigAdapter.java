/*
 * Serves AppInfo as its delegate: header and signing calls are passed to one SignHelper, responses
 * are wrapped in BytesRequest, and parseKey pulls a key out of a JSON reply and stores it in
 * AppKeyCache.
 */
package com.amap.api.col.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfigAdapter implements AppInfo.Delegate {
    private SignHelper factory = new SignHelper();

    public ConfigAdapter() {
    }

    @Override
    public final BaseRequest createResponse(byte[] data, Map<String, String> headMap) {
        return new BytesRequest(data, headMap);
    }

    @Override
    public final Map<String, String> getHeaders() {
        return this.factory.getHeaders();
    }

    @Override
    public final String getAppKey() {
        // reads the static field; the value itself is not used
        int flags = SignHelper.flags;
        return null;
    }

    @Override
    public final String sign(String signParams, String key, String productId, String channelId) {
        return this.factory.sign(signParams, key, productId, channelId);
    }

    /**
     * Extracts the key only when an integer field equals 1 and a nested JSON string carries a
     * non-empty value, with field names taken from ParamUtil.decode; such a key is saved and
     * returned, and any other path, including malformed JSON at either level, returns an empty
     * string.
     */
    @Override
    public final String parseKey(Context context, String info) {
        String appkey = "";
        try {
            JSONObject json = new JSONObject(info);
            if(json.optInt(ParamUtil.decode("UY29kZQ")) == 1) {
                String body = json.optString(ParamUtil.decode("FZGF0YQ"));
                appkey = (new JSONObject(body)).optString(ParamUtil.decode("FYWRpdQ"));
                if(!TextUtils.isEmpty(appkey)) {
                    AppKeyCache.getInstance(context).save(appkey);
                    return appkey;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return appkey;
    }
}
