package com.pelledor.baselibrary.network.interceptor;

import com.bumptech.glide.d_2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import logging.Logger;

import q9.e0_2;
import q9.m0_2;
import q9.r0_2;

import session.SessionStore;

import v9.f_2;

import z4.a_2;

public final class HeadersInterceptor implements e0_2 {

	public HeadersInterceptor() {
		a_2.d0(HeadersInterceptor$headersMap$2.INSTANCE);
	}

	/**
	 * Synchronized, so concurrent calls on one instance run one at a time.
	 */
	@Override
	public synchronized r0_2 a(f_2 chain) {
		m0_2 builder = chain.e.g();
		try {
			// Without d_2.i set, no headers are added and the request goes out unchanged.
			if (!(d_2.i == null)) {
				String token = SessionStore.instance.token();
				Map<String,String> headersMap = new LinkedHashMap<>();
				//基础属性
				headersMap.put("Cache-Control", "no-cache");
				headersMap.put("Accept", "application/json, */*; charset=utf-8");
				//自定义属性
				headersMap.put("app-type", "Android");
				headersMap.put("appId", "YOUR_APP_ID");
				// An empty token sends no token header at all.
				if (token.length() > 0) {
					headersMap.put("token", token);
				}
				for (Iterator<Map.Entry<String,String>> iterator = headersMap.entrySet().iterator(); iterator.hasNext();) {
					Map.Entry<String,String> next = iterator.next();
					builder.c(next.getKey(), next.getValue());
				}
			}
		} catch (Exception e) {
			// A failure is only logged. The request still proceeds with the headers added before
			// it.
			Logger.error("RetrofitHttp", e);
		}
		return chain.b(builder.b());
	}
}
