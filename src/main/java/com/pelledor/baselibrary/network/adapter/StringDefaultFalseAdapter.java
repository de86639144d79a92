/*
 * Reads any JSON value into a String: strings come back as their text, numbers and booleans in
 * printed form, null as an empty string, and arrays or objects as compact JSON text. read picks a
 * branch through the StringTokenMapping table, and readElement rebuilds nested values as a Gson
 * tree so the whole structure can be printed with toString. Writing emits the string as it is, or
 * JSON null for null.
 */
package com.pelledor.baselibrary.network.adapter;

import java.io.IOException;

import com.google.gson.TypeAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LazilyParsedNumber;

import com.google.gson.stream.JsonToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

public final class StringDefaultFalseAdapter extends TypeAdapter<String> {
	
	@Override
	public String read(JsonReader in) throws IOException {
		Intrinsics.checkNotNullParameter(in, "in");
		JsonToken token = in.peek();
		// token 0 has no mapping and ends in the default branch
		int tokenCase = token == null ? -1 : StringTokenMapping.cases[token.ordinal()];
		JsonNull nullNode = JsonNull.INSTANCE;
		// Cases 1 and 2 consume a whole array or object, leaving the reader after its closing
		// bracket; any token whose ordinal the table leaves at 0 reaches the default branch and
		// throws IllegalStateException.
		switch (tokenCase) {
			case 1:
				JsonArray array = new JsonArray();
				in.beginArray();
				while (in.hasNext()) {
					array.add(readElement(in));
				}
				in.endArray();
				// For example [1,"a"] comes back as the text [1,"a"], with string elements keeping
				// their quotes.
				return array.toString();
			case 2:
				JsonObject object = new JsonObject();
				in.beginObject();
				while (in.hasNext()) {
					String name = in.nextName();
					JsonElement value = readElement(in);
					object.add(name, value);
				}
				in.endObject();
				return object.toString();
			case 3:
				return in.nextString();
			case 4:
				// A whole number such as 10 returns "10"; for 1.5 nextLong fails, and nextDouble
				// then reads the same token, giving "1.5".
				try {
					return String.valueOf(in.nextLong());
				} catch (Exception e) {
					return String.valueOf(in.nextDouble());
				}
			case 5:
				return String.valueOf(in.nextBoolean());
			case 6:
				in.nextNull();
				// A JSON null becomes an empty string, not a Java null.
				return "";
			default:
				throw new IllegalStateException();
		}
	}

	@Override
	public void write(JsonWriter out, String value) throws IOException {
		Intrinsics.checkNotNullParameter(out, "out");
		if (value == null) {
			out.nullValue();
			return;
		}
		out.value(value);
	}

	/**
	 * Recursively converts the value at the reader's position into a JsonElement and consumes it
	 * fully, so read can rebuild nested arrays and objects.
	 */
	private JsonElement readElement(JsonReader in) throws IOException {
		switch (in.peek()) {
			case BEGIN_ARRAY:
				JsonArray array = new JsonArray();
				in.beginArray();
				while (in.hasNext()) {
					array.add(readElement(in));
				}
				in.endArray();
				return array;
			case BEGIN_OBJECT:
				JsonObject object = new JsonObject();
				in.beginObject();
				while (in.hasNext()) {
					String name = in.nextName();
					object.add(name, readElement(in));
				}
				in.endObject();
				return object;
			case STRING:
				return new JsonPrimitive(in.nextString());
			case NUMBER:
				// LazilyParsedNumber keeps the number's original text, so 1.50 or a very large
				// integer prints back unchanged instead of passing through a double.
				return new JsonPrimitive(new LazilyParsedNumber(in.nextString()));
			case BOOLEAN:
				return new JsonPrimitive(in.nextBoolean());
			case NULL:
				in.nextNull();
				return JsonNull.INSTANCE;
			default:
				throw new IllegalStateException();
		}
	}
}
