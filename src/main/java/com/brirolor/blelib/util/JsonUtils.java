package com.brirolor.blelib.util;

import com.google.gson.Gson;

/** Gson holder of the watch library. */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
