/*
 * Deserializes a JSON value to Integer, mapping an empty string, the text "null" and the text
 * "false" to 0 and converting anything else with Gson's int conversion, and serializes an Integer
 * as a JSON primitive. Each special case is tried in its own try block whose exceptions are
 * ignored, so only the last step can throw.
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

public final class IntegerDefault0Adapter implements JsonDeserializer<Integer>, JsonSerializer<Integer> {
	
	@Override
	public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
	    Intrinsics.checkNotNullParameter(json, "json");
	    Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
	    Intrinsics.checkNotNullParameter(context, "context");
        try {
            if (Intrinsics.areEqual(json.getAsString(), "")) {
                return 0;
            }
        } catch (Exception e) {
        }
        try {
            if (Intrinsics.areEqual(json.getAsString(), "null")) {
                return 0;
            }
        } catch (Exception e) {
        }
        try {
            // Only "false" is mapped; a boolean true or the string "true" reaches getAsInt below,
            // which cannot parse it, and ends as a JsonSyntaxException.
            if (Intrinsics.areEqual(json.getAsString(), "false")) {
                return 0;
            }
        } catch (Exception e) {
        }
        // Malformed numbers still fail, rethrown wrapped in JsonSyntaxException.
        try {
            // A string primitive such as "42" parses to 42; a JSON number such as 1.5 gives its
            // int value, 1, while the string "1.5" fails to parse.
            return json.getAsInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        Intrinsics.checkNotNullParameter(typeOfSrc, "typeOfSrc");
        Intrinsics.checkNotNullParameter(context, "context");
        return new JsonPrimitive(src);
    }
}
