package com.pelledor.baselibrary.network.adapter;

import com.google.gson.reflect.TypeToken;

import o5.g0_2;
import o5.h0_2;
import o5.n_2;

import z4.a_2;

public final class HKTypeAdapterFactory implements h0_2 {
	
	/**
	 * Only the exact raw types Object and String get an adapter. Every other type gets null.
	 */
	@Override
	public <T> g0_2 create(n_2 gson, TypeToken<T> type) {
	    a_2.s(gson, "gson");
	    a_2.s(type, "type");
	    Class<? super T> rawType = type.getRawType();
	    if(a_2.e(rawType, Object.class)) {
	        return new AnyTypeAdapter(gson);
        } else if (a_2.e(rawType, String.class)) {
	        return new StringTypeAdapter(gson);
        }
        return null;
	}
}
