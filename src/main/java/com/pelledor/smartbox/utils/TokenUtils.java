/*
 * Requests a token for an RTC channel from the backend and parses the JSON replies.
 * requestRtcToken checks the channel name and the chat access token, then posts the channel name
 * and hands the response to TokenResponseCallback. The parse helpers turn a body into a pair of
 * token and reason, and joinMessages merges reasons. deliverResult makes every result reach its
 * callback on the main thread.
 */
package com.pelledor.smartbox.utils;

import android.os.Handler;
import android.os.Looper;

import android.util.Log;

import com.hyphenate.chat.EMClient;
import com.pelledor.baselibrary.network.utils.DomainConfig;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenUtils {

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json");
    /**
     * The client is built on first use and then shared by all requests.
     */
    public static final Lazy<OkHttpClient> HTTP_CLIENT = LazyKt.lazy(() -> new OkHttpClient());

    /**
     * Parts that are null or blank are dropped. The rest are joined with " | ", and
     * null is returned when none remain. ("a", "b") gives "a | b".
     */
    public static final String joinMessages(String first, String second) {
        String[] strArr = new String[2];
        String secondPart = null;
        strArr[0] = first != null && !StringsKt.isBlank(first) ? first : null;
        if (second != null && !StringsKt.isBlank(second)) {
            secondPart = second;
        }
        strArr[1] = secondPart;
        ArrayList<String> parts = new ArrayList<>(Arrays.asList(strArr));
        parts.removeIf(part -> part == null);
        // Reads as parts.isEmpty(): an empty list becomes null so that the method returns null
        // instead of "".
        if (!(!parts.isEmpty())) {
            parts = null;
        }
        if (parts != null) {
            return String.join(" | ", parts);
        }
        return null;
    }

    /**
     * Succeeds only for code 0 with non-blank data; a missing code reads as -1. For http
     * 200 and {"code":3}, the reason is "http=200, code=3, msg=".
     */
    public static final Pair<String, String> parseBackendBody(String body, int httpCode) {
        Object result;
        try {
            JSONObject jSONObject = new JSONObject(body);
            int code = jSONObject.optInt("code", -1);
            // optString returns "" for a missing key, so missing data fails the blank check. Data
            // that is an object or a number comes back as its text and counts as success.
            String data = jSONObject.optString("data");
            if (code == 0 && !StringsKt.isBlank(data)) {
                result = new Pair<String, String>(data, null);
            } else {
                result = new Pair<String, String>(null, "http=" + httpCode + ", code=" + code + ", msg=" + jSONObject.optString("msg"));
            }
        } catch (Throwable th) {
            // A body that is not a JSON object, "" included, is captured here as a failure.
            // Example: http 500 with body "oops" gives "http=500, backend parse error: " plus the
            // JSON message.
            result = ResultKt.createFailure(th);
        }
        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (failure != null) {
            StringBuilder builder = new StringBuilder("http=").append(httpCode).append(", backend parse error: ");
            String message = failure.getMessage();
            result = new Pair<String, String>(null, builder.append(message == null ? "" : message).toString());
        }
        return (Pair<String, String>) result;
    }

    /** Takes the token from data.token, data.rtcToken or token, in that order. */
    public static final Pair<String, String> parseTokenBody(String body, int httpCode) {
        Object result;
        try {
            JSONObject jSONObject = new JSONObject(body);
            // If data is missing or not an object, optJSONObject returns null and only the root
            // token is checked.
            JSONObject optJSONObject = jSONObject.optJSONObject("data");
            String token = optJSONObject != null ? optJSONObject.optString("token") : null;
            String resolved;
            if (token != null && !StringsKt.isBlank(token)) {
                if (optJSONObject != null) {
                    resolved = optJSONObject.optString("token");
                } else {
                    resolved = null;
                }
            } else {
                String rtcToken = optJSONObject != null ? optJSONObject.optString("rtcToken") : null;
                if (rtcToken != null && !StringsKt.isBlank(rtcToken)) {
                    if (optJSONObject != null) {
                        resolved = optJSONObject.optString("rtcToken");
                    } else {
                        resolved = null;
                    }
                } else {
                    String rootToken = jSONObject.optString("token");
                    if (rootToken != null && !StringsKt.isBlank(rootToken)) {
                        resolved = jSONObject.optString("token");
                    } else {
                        resolved = null;
                    }
                }
            }
            if (resolved != null && !StringsKt.isBlank(resolved)) {
                result = new Pair<String, String>(resolved, null);
            } else {
                // Any JSON type of code is shown as its text, and an absent code as "". Example:
                // http 200 with body {"code":401} and no msg gives "http=200, code=401,
                // msg=unknown response format".
                Object opt = jSONObject.opt("code");
                String code = opt != null ? opt.toString() : null;
                if (code == null) {
                    code = "";
                }
                String optString = jSONObject.optString("msg");
                // msg takes precedence; message is read only when msg is blank or absent.
                if (StringsKt.isBlank(optString)) {
                    optString = jSONObject.optString("message");
                }
                result = new Pair<String, String>(null, "http=" + httpCode + ", code=" + code + ", msg=" + (StringsKt.isBlank(optString) ? "unknown response format" : optString));
            }
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (failure != null) {
            StringBuilder builder = new StringBuilder("http=").append(httpCode).append(", parse error: ");
            String message = failure.getMessage();
            result = new Pair<String, String>(null, builder.append(message != null ? message : "").toString());
        }
        return (Pair<String, String>) result;
    }

    /**
     * The callback runs inline when the caller is already on the main thread and is posted
     * otherwise, so it always runs on the main thread.
     */
    public static final void deliverResult(Function2<? super String, ? super String, Unit> callback, String token, String reason) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.invoke(token, reason);
        } else {
            MAIN_HANDLER.post(() -> callback.invoke(token, reason));
        }
    }

    public static void requestRtcToken(String channelName, Function2<? super String, ? super String, Unit> callback, int i) throws JSONException {
        Object accessToken;
        // This early exit calls the callback directly, so it is not logged by genCallback.
        if (StringsKt.isBlank(channelName)) {
            deliverResult(callback, null, "channelName is empty");
            return;
        }
        // Every later result, success or failure, is logged with the channel and uid before
        // delivery. The uid i is used only in this log.
        Function2<String, String, Unit> genCallback = (rtcToken, reason) -> {
            Log.d("TokenUtils", "rtc token for channel=" + channelName + ", uid=" + i + ", empty=" + (rtcToken == null) + ", reason=" + reason);
            deliverResult(callback, rtcToken, reason);
            return Unit.INSTANCE;
        };
        try {
            EMClient instance = EMClient.getInstance();
            String str = instance.getAccessToken();
            accessToken = str != null ? str : "";
        } catch (Throwable th) {
            accessToken = ResultKt.createFailure(th);
        }
        // A throw from the client and a null token both become "", so either case ends in the
        // "access token is empty" reason.
        String token = (String) (accessToken instanceof Result.Failure ? "" : accessToken);
        if (StringsKt.isBlank(token)) {
            genCallback.invoke(null, "hyphenate access token is empty");
            return;
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("channelName", channelName);
        Request.Builder builder = new Request.Builder();
        // Trailing slashes are stripped from the domain so that exactly one slash joins it to the
        // path.
        builder.url(DomainConfig.httpDomain.replaceAll("/+$", "") + "/v1/health/screen/aidevice/miaoban/getRtcToken");
        builder.addHeader("appId", "TEST");
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("Authorization", "Bearer ".concat(token));
        String jSONObject2 = jSONObject.toString();
        builder.post(RequestBody.create(jSONObject2, JSON_MEDIA_TYPE));
        Request request = builder.build();
        // The call runs asynchronously, so this method returns before any result arrives.
        HTTP_CLIENT.getValue().newCall(request).enqueue(new TokenResponseCallback(genCallback));
    }
}
