package com.pelledor.smartbox.utils;

import android.os.Handler;
import android.os.Looper;

import a9.l_2;

import b9.m_2;

import emojicompat.n_2;

import com.hyphenate.chat.EMClient;

import i8.f_2;
import i8.h_2;

import java.util.ArrayList;

import k.w_2;

import org.json.JSONException;
import org.json.JSONObject;

import q9.a0_2;
import q9.f0_2;
import q9.k0_2;
import q9.m0_2;

import u8.p_2;

public final class TokenUtils {

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public static final f0_2 JSON_MEDIA_TYPE = a0_2.m("application/json");
    public static final h_2 HTTP_CLIENT = z4.a_2.d0(TokenUtils$client$2.INSTANCE);

    /**
     * Parts that are null or rejected by m_2.j1 are dropped. The rest are joined with " | ", and
     * null is returned when none remain. ("a", "b") gives "a | b".
     */
    public static final String joinMessages(String str, String str2) {
        String[] strArr = new String[2];
        String str3 = null;
        strArr[0] = str != null && !m_2.j1(str) ? str : null;
        if (str2 != null && !m_2.j1(str2)) {
            str3 = str2;
        }
        strArr[1] = str3;
        ArrayList parts = l_2.F0(strArr);
        if (!(!parts.isEmpty())) {
            parts = null;
        }
        if (parts != null) {
            return j8.m_2.X0(parts, " | ", null, null, null, 62);
        }
        return null;
    }

    /**
     * Succeeds only for code 0 with data accepted by m_2.j1; a missing code reads as -1. For http
     * 200 and {"code":3}, the reason is "http=200, code=3, msg=".
     */
    public static final i8.e_2 parseBackendBody(String str, int i) {
        Object result;
        try {
            JSONObject jSONObject = new JSONObject(str);
            int code = jSONObject.optInt("code", -1);
            String data = jSONObject.optString("data");
            if (code == 0 && !m_2.j1(data)) {
                result = new i8.e_2(data, null);
            } else {
                result = new i8.e_2(null, "http=" + i + ", code=" + code + ", msg=" + jSONObject.optString("msg"));
            }
        } catch (Throwable th) {
            result = c5.b_2.s(th);
        }
        // Any throw, including invalid JSON, ends as a (null, reason) pair carrying "backend parse
        // error" and the message.
        Throwable failure = d9.a_2.a(result);
        if (failure != null) {
            StringBuilder builder = d0.f0_2.m("http=", i, ", backend parse error: ");
            String message = failure.getMessage();
            result = new i8.e_2(null, builder.append(message == null ? "" : message).toString());
        }
        return (i8.e_2) result;
    }

    /** Takes the token from data.token, data.rtcToken or token, in that order. */
    public static final i8.e_2 parseTokenBody(String str, int i) {
        Object result;
        try {
            JSONObject jSONObject = new JSONObject(str);
            JSONObject optJSONObject = jSONObject.optJSONObject("data");
            String token = optJSONObject != null ? optJSONObject.optString("token") : null;
            String resolved;
            if (token != null && !m_2.j1(token)) {
                if (optJSONObject != null) {
                    resolved = optJSONObject.optString("token");
                } else {
                    resolved = null;
                }
            } else {
                String rtcToken = optJSONObject != null ? optJSONObject.optString("rtcToken") : null;
                if (rtcToken != null && !m_2.j1(rtcToken)) {
                    if (optJSONObject != null) {
                        resolved = optJSONObject.optString("rtcToken");
                    } else {
                        resolved = null;
                    }
                } else {
                    String rootToken = jSONObject.optString("token");
                    if (rootToken != null && !m_2.j1(rootToken)) {
                        resolved = jSONObject.optString("token");
                    } else {
                        resolved = null;
                    }
                }
            }
            if (resolved != null && !m_2.j1(resolved)) {
                result = new i8.e_2(resolved, null);
            } else {
                Object opt = jSONObject.opt("code");
                // Read with opt and toString so numeric and string codes both show. For http 401
                // and {"code":401,"message":"expired"}, the reason is "http=401, code=401,
                // msg=expired".
                String code = opt != null ? opt.toString() : null;
                if (code == null) {
                    code = "";
                }
                String optString = jSONObject.optString("msg");
                if (m_2.j1(optString)) {
                    optString = jSONObject.optString("message");
                }
                result = new i8.e_2(null, "http=" + i + ", code=" + code + ", msg=" + (m_2.j1(optString) ? "unknown response format" : optString));
            }
        } catch (Throwable th) {
            result = c5.b_2.s(th);
        }
        // Parse failures end as a (null, reason) pair with "parse error" and the message.
        Throwable failure = d9.a_2.a(result);
        if (failure != null) {
            StringBuilder builder = d0.f0_2.m("http=", i, ", parse error: ");
            String message = failure.getMessage();
            result = new i8.e_2(null, builder.append(message != null ? message : "").toString());
        }
        return (i8.e_2) result;
    }

    /**
     * The callback always runs on the main thread: directly when already there, otherwise posted
     * to run later.
     */
    public static final void deliverResult(p_2 callback, String str, String str2) {
        if (z4.a_2.e(Looper.myLooper(), Looper.getMainLooper())) {
            callback.invoke(str, str2);
        } else {
            MAIN_HANDLER.post(new n_2(15, callback, str, str2));
        }
    }

    public static void requestRtcToken(String channelName, p_2 callback, int i) throws JSONException {
        Object accessToken;
        // An empty channel name is reported straight to callback and bypasses genCallback. Later
        // failures go through genCallback.
        if (m_2.j1(channelName)) {
            deliverResult(callback, null, "channelName is empty");
            return;
        }
        p_2 genCallback = new TokenUtils$gen$1(channelName, callback, i);
        try {
            EMClient instance = EMClient.getInstance();
            String str = instance.getAccessToken();
            // A null token becomes "". A throw is turned into a failure value, which the next step
            // maps to "", so both cases report an empty access token.
            accessToken = str != null ? str : "";
        } catch (Throwable th) {
            accessToken = c5.b_2.s(th);
        }
        String token = (String) (accessToken instanceof f_2 ? "" : accessToken);
        if (m_2.j1(token)) {
            genCallback.invoke(null, "hyphenate access token is empty");
            return;
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("channelName", channelName);
        m0_2 builder = new m0_2();
        builder.g("https://api.example/v1/health/screen/aidevice/miaoban/getRtcToken");
        builder.a("appId", "TEST");
        builder.a("Content-Type", "application/json");
        builder.a("Authorization", "Bearer ".concat(token));
        String jSONObject2 = jSONObject.toString();
        builder.e(a0_2.g(jSONObject2, JSON_MEDIA_TYPE));
        w_2 request = builder.b();
        ((k0_2) HTTP_CLIENT.getValue()).b(request).d(new TokenResponseCallback(genCallback));
    }
}
