/*
 * Request that deletes one user's nearby data: the URL is the nearby base URL plus
 * /nearby/data/delete, the parameters are the API key and the user id, and parsing ignores the
 * response body and always returns 0.
 */
package com.amap.api.col.core;

import android.content.Context;

import com.amap.api.services.core.AMapException;

public class NearbyDataDeleteRequest extends BaseRequest2<Object> {
    private String userId;
    private Context context;
    
    public NearbyDataDeleteRequest(Context context, String userId) {
        super(context, userId);
        this.context = context;
        this.userId = userId;
    }
    
    @Override
    public Object parseResponse(String response) throws AMapException {
        return 0;
    }
    
    @Override
    public String getParams() {
        StringBuffer sb = new StringBuffer();
        sb.append("key=").append(ApiKeys.getKey(this.context));
        sb.append("&userid=").append(userId);
        return sb.toString();
    }
    
    @Override
    public String getURL() {
        return UrlBuilder.getNearbyBaseUrl(this.context) + "/nearby/data/delete";
    }
}
