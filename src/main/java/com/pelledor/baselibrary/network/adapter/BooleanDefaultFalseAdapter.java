/*
 * Deserializes a JSON value to Boolean, mapping the loose forms "", "null" and "0" to false and
 * "1" to true before handing anything else to Gson's own boolean conversion, and serializes a
 * Boolean back as a plain JSON primitive. Each check reads the value as a string in its own try
 * block, so an element that cannot be read as a string just skips to the next check.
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

public final class BooleanDefaultFalseAdapter implements JsonDeserializer<Boolean>, JsonSerializer<Boolean> {
    
    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // getAsString gives the text for both strings and numbers, so a JSON 0 and the string
            // "0" both match below, while 1.0 reads as "1.0" and matches none of the checks.
            if (Intrinsics.areEqual(json.getAsString(), "")) {
                return false;
            }
        } catch (Exception e) {
        }
        try {
            if (Intrinsics.areEqual(json.getAsString(), "null")) {
                return false;
            }
        } catch (Exception e) {
        }
        try {
            if (Intrinsics.areEqual(json.getAsString(), "0")) {
                return false;
            }
        } catch (Exception e) {
        }
        try {
            if (Intrinsics.areEqual(json.getAsString(), "1")) {
                return true;
            }
        } catch (Exception e) {
        }
        try {
            // In Gson a primitive that is not a boolean goes through Boolean.parseBoolean, so
            // "yes" or 2 yield false rather than an error; only NumberFormatException is wrapped
            // here, and other exceptions propagate.
            return json.getAsBoolean();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        Intrinsics.checkNotNullParameter(typeOfSrc, "typeOfSrc");
        Intrinsics.checkNotNullParameter(context, "context");
        return new JsonPrimitive(src);
    }
}
