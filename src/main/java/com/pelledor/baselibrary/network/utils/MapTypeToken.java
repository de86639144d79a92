/*
 * Gson type token that captures Map<String, ?> for deserializing JSON objects into maps.
 */
package com.pelledor.baselibrary.network.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class MapTypeToken extends TypeToken<Map<String, ? extends Object>> {
}
