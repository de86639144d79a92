/*
 * Adds signing headers to outgoing GET and POST requests before they go on down the OkHttp chain.
 * Each request gets a timestamp in seconds and the saved login token. getSign turns the request's
 * parameter map, that timestamp and the token into a signature. The signature is attached as
 * headers together with appId and time. Requests with any other method pass through unchanged.
 */
package com.fy.baselibrary.retrofit;

import com.fy.baselibrary.utils.KVUtil;
import com.fy.baselibrary.utils.http.SignUtil;
import com.fy.baselibrary.utils.http.StringUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    /**
     * Hands the parameter map, the timestamp, a fixed secret string and the token to SignUtil, so
     * the same inputs always give the same signature.
     */
    public static String getSign(Map<String, String> maps, String time, String token) {
        return SignUtil.generateSignature(maps, time, "YOUR_SIGN_SECRET", token);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Whole seconds since the epoch: 1234567 ms becomes "1234"; this same string is both
        // signed and sent as the time header, so they always match.
        String time = String.valueOf(System.currentTimeMillis()/1000);
        Request request = chain.request();
        String method = request.method();
        // May be empty when no one is logged in; the GET and FormBody branches then leave out the
        // token header.
        String token = KVUtil.getKVSaveStr("LoginToken");
        if ("GET".equals(method)) {
            // A HashMap keeps one value per name, so for "?a=1&a=2" only a=2 is signed.
            Map<String, String> maps = new HashMap<String, String>();
            for (int i = 0; i < request.url().querySize();i++) {
                String querykey = request.url().queryParameterName(i);
                String queryvalue = request.url().queryParameterValue(i);
                maps.put(querykey, queryvalue);
            }
            String sign = getSign(maps,time,token);
            // The URL is rebuilt unchanged; only the headers differ in the new request.
            HttpUrl newBase = request.url().newBuilder().build();
            // Headers.Builder.add appends, so a caller's own header of the same name stays
            // alongside the added one.
            Headers.Builder newHeadersBuilder = request.headers().newBuilder()
                    .add("appId", "YOUR_APP_ID")
                    .add("sign", sign)
                    .add("time", time)
                    .add("Cache-Control","no-cache").add("Accept","application/json, */*; charset=utf-8");
            if(!StringUtils.isEmpty(token)){
                newHeadersBuilder.add("token", token);
            }
            Headers newHeader = newHeadersBuilder.build();

            request = request.newBuilder().headers(newHeader).url(newBase).build();
        } else if("POST".equals(method)) {
            if (request.body() instanceof FormBody) {
                // The body is rebuilt from the original encoded fields below, so field order and
                // repeated names are kept; the sign map keeps only the last value of a repeated name.
                FormBody.Builder bodyBuilder = new FormBody.Builder();

                Map<String, String> maps = new HashMap<String, String>();
                FormBody formBody = (FormBody) request.body();
                for (int i = 0; i < formBody.size(); i++) {
                    // The value is decoded so the sign covers the plain text; the body is rebuilt
                    // from the encoded fields as they were.
                    String value = URLDecoder.decode(formBody.encodedValue(i), "UTF-8");
                    maps.put(formBody.name(i), value);
                }
                String sign = getSign(maps,time,token);

                Headers.Builder newHeadersBuilder = request.headers().newBuilder()
                        .add("appId", "YOUR_APP_ID")
                        .add("sign", sign)
                        .add("time", time)
                        .add("Cache-Control","no-cache").add("Accept","application/json, */*; charset=utf-8");
                if(!StringUtils.isEmpty(token)){
                    newHeadersBuilder.add("token", token);
                }
                Headers newHeader = newHeadersBuilder.build();

                for (int i = 0; i < formBody.size(); i++) {
                    bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }
                request = request.newBuilder().headers(newHeader).post(bodyBuilder.build()).build();
            } else if (request.body() instanceof MultipartBody) {
                // Multipart parts are not read, so the signature covers only the time and token
                // over an empty map.
                String sign = getSign(new HashMap<String, String>(),time,token);

                request = chain.request().newBuilder()
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .addHeader("Connection", "keep-alive")
                        .addHeader("Accept", "*/*")
                        .addHeader("app-type", "Android")
                        .addHeader("token", token)
                        .addHeader("appId", "YOUR_APP_ID")
                        .addHeader("time", time)
                        .addHeader("sign", sign)
                        .build();
            } else {
                // Any other POST body, such as raw JSON, is likewise signed over an empty
                // parameter map.
                String sign = getSign(new HashMap<String, String>(), time, token);

                request = chain.request().newBuilder()
                        .addHeader("token", token)
                        .addHeader("appId", "YOUR_APP_ID")
                        .addHeader("time", time)
                        .addHeader("sign", sign)
                        .build();
            }
        }

        // For methods other than GET and POST, this is still the original request.
        return chain.proceed(request);
    }
}
