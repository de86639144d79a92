package com.pelledor.baselibrary.network.adapter

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken.BOOLEAN
import com.google.gson.stream.JsonToken.NULL
import com.google.gson.stream.JsonToken.NUMBER
import com.google.gson.stream.JsonToken.STRING
import com.google.gson.Gson as n_2
import com.google.gson.JsonElement as s_2
import com.google.gson.TypeAdapter as g0_2
import com.google.gson.stream.JsonReader as b_2
import com.google.gson.stream.JsonWriter as c_2

/**
 * Reads any JSON token as a string; other tokens go through the adapter for s_2 and are rendered
 * with toString.
 */
class StringTypeAdapter(gson: n_2) : g0_2<String?>() {
    private val jsonElementTypeAdapter: g0_2<s_2> = gson.getAdapter(TypeToken.get(s_2::class.java))

    override fun write(out: c_2, value: String?) {
        out.value(value)
    }

    override fun read(`in`: b_2): String? {
        return when (`in`.peek()) {
            // JSON null yields "" instead of null, after the token is consumed.
            NULL -> {
                `in`.nextNull()
                ""
            }
            NUMBER -> {
                // Try each numeric reader in turn; the first one that succeeds wins
                arrayOf<() -> String>(
                    { `in`.nextInt().toString() },
                    { `in`.nextLong().toString() },
                    { `in`.nextDouble().toString() },
                ).forEach { getter ->
                    try {
                        return getter.invoke()
                    } catch (e: Exception) {
                        // fall through to the next reader
                    }
                }
                // Reached only when every numeric reader throws.
                null
            }
            BOOLEAN -> `in`.nextBoolean().toString()
            STRING -> `in`.nextString()
            else -> jsonElementTypeAdapter.read(`in`)?.toString()
        }
    }
}
