/*
 * Gson factory that supplies AnyTypeAdapter for values declared as Object and StringTypeAdapter
 * for String, each built with the Gson instance passed in. Matching is on the raw type only, and
 * returning null for every other type lets Gson try its remaining factories.
 */
package com.pelledor.baselibrary.network.adapter;

import com.google.gson.reflect.TypeToken;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class HKTypeAdapterFactory implements TypeAdapterFactory {
	
	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
	    Intrinsics.checkNotNullParameter(gson, "gson");
	    Intrinsics.checkNotNullParameter(type, "type");
	    Class<? super T> rawType = type.getRawType();
	    if(Intrinsics.areEqual(rawType, Object.class)) {
	        return (TypeAdapter<T>) (TypeAdapter) new AnyTypeAdapter(gson);
        } else if (Intrinsics.areEqual(rawType, String.class)) {
	        return (TypeAdapter<T>) (TypeAdapter) new StringTypeAdapter(gson);
        }
        return null;
	}
}
