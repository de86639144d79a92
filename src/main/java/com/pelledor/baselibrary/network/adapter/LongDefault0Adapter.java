/*
 * Deserializes a JSON value to Long, returning 0 for an empty string or the text "null" and
 * otherwise using Gson's long conversion, which wraps a NumberFormatException in
 * JsonSyntaxException; serializing writes the Long as a JSON primitive. The special cases sit in
 * separate try blocks whose errors are ignored.
 */
package com.pelledor.baselibrary.network.adapter;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import kotlin.jvm.internal.Intrinsics;

public final class LongDefault0Adapter implements JsonDeserializer<Long>, JsonSerializer<Long> {
	
	@Override
	public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		Intrinsics.checkNotNullParameter(json, "json");
		Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
		Intrinsics.checkNotNullParameter(context, "context");
		try {
			if (Intrinsics.areEqual(json.getAsString(), "")) {
				return 0L;
			}
		} catch (Exception e) {
		}
		try {
			if (Intrinsics.areEqual(json.getAsString(), "null")) {
				return 0L;
			}
		} catch (Exception e) {
		}
		try {
			// A string such as "123" parses to 123L; unlike the Integer adapter, "false" gets no
			// special case and fails here.
			return json.getAsLong();
		} catch (NumberFormatException e) {
			throw new JsonSyntaxException(e);
		}
	}

	@Override
	public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
		Intrinsics.checkNotNullParameter(typeOfSrc, "typeOfSrc");
		Intrinsics.checkNotNullParameter(context, "context");
		return new JsonPrimitive(src);
	}
}
