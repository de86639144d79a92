/* Stand-in for the JD smartcloud mobile SDK (com.jd.smartcloudmobilesdk; needs JD cloud servers): only the members the older IoT screens call. */
package com.jd.smartcloudmobilesdk.utils;

import org.json.JSONObject;

/** Reads the SDK's JSON answers: success means "status" is 0. */
public class CommonUtil {
    public static boolean isSuccess(String response) {
        if (response == null) return false;
        try {
            return new JSONObject(response).optInt("status", -1) == 0;
        } catch (Exception e) {
            return false;
        }
    }
}
