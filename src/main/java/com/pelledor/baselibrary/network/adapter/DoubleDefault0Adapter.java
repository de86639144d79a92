/*
 * Deserializes a JSON value to Double, turning an empty string or the text "null" into 0.0 and
 * otherwise using Gson's numeric conversion, and serializes a Double as a JSON primitive. The two
 * special cases run first, each in its own try block whose failure is ignored, so only the final
 * conversion can raise an error.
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

public final class DoubleDefault0Adapter implements JsonDeserializer<Double>, JsonSerializer<Double> {

    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // Number and string primitives both reach this comparison as text, so "" and "null"
            // are caught whatever their JSON type; a failure to read as a string falls through
            // silently.
            if (Intrinsics.areEqual(json.getAsString(), "")) {
                return 0.0d;
            }
        } catch (Exception e) {
        }
        try {
            if (Intrinsics.areEqual(json.getAsString(), "null")) {
                return 0.0d;
            }
        } catch (Exception e) {
        }
        // Malformed numbers still fail, rethrown wrapped in JsonSyntaxException.
        try {
            // A string primitive such as "3.5" is parsed here to 3.5, and a JSON number is
            // returned as its double value.
            return json.getAsDouble();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        Intrinsics.checkNotNullParameter(typeOfSrc, "typeOfSrc");
        Intrinsics.checkNotNullParameter(context, "context");
        return new JsonPrimitive(src);
    }
}
