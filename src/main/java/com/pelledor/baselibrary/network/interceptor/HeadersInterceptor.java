/*
 * OkHttp interceptor that adds fixed caching, accept and client-identity headers to every outgoing
 * request, plus a token header read from key-value storage when one is saved. Headers are gathered
 * in insertion order and appended to a copy of the request before it proceeds.
 */
package com.pelledor.baselibrary.network.interceptor;

import com.fy.baselibrary.utils.KVUtil;
import com.pelledor.baselibrary.base.BaseApplication;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import android.util.Log;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;



public final class HeadersInterceptor implements Interceptor {

	public HeadersInterceptor() {
		
	}

	@Override
	public synchronized Response intercept(Interceptor.Chain chain) throws java.io.IOException {
		Request.Builder builder = chain.request().newBuilder();
		try {
			// Without BaseApplication.instance set, no headers are added and the request goes out unchanged.
			if (!(BaseApplication.instance == null)) {
				// An empty stored token adds no token header; if reading it throws, the catch
				// below logs the error and the request still proceeds without any of these
				// headers.
				String token = KVUtil.getKVSaveStr("LoginToken");
				Map<String,String> headersMap = new LinkedHashMap<>();
				//基础属性
				headersMap.put("Cache-Control", "no-cache");
				headersMap.put("Accept", "application/json, */*; charset=utf-8");
				//自定义属性
				headersMap.put("app-type", "Android");
				headersMap.put("appId", "YOUR_APP_ID");
				if (token.length() > 0) {
					headersMap.put("token", token);
				}
				for (Iterator<Map.Entry<String,String>> iterator = headersMap.entrySet().iterator(); iterator.hasNext();) {
					Map.Entry<String,String> next = iterator.next();
					// addHeader appends, so a header of the same name already on the request is
					// kept alongside the new one.
					builder.addHeader(next.getKey(), next.getValue());
				}
			}
		} catch (Exception e) {
			Log.e("RetrofitHttp", "", e);
		}
		// Runs outside the try, so header failures never stop the request; only the chain's own
		// errors propagate.
		return chain.proceed(builder.build());
	}
}
