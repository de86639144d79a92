package com.pelledor.baselibrary.network.adapter

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken.BOOLEAN
import com.google.gson.stream.JsonToken.NULL
import com.google.gson.stream.JsonToken.NUMBER
import com.google.gson.stream.JsonToken.STRING
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads any JSON token as a string; other tokens go through the adapter for JsonElement and are rendered
 * with toString.
 */
class StringTypeAdapter(gson: Gson) : TypeAdapter<String?>() {
    private val jsonElementTypeAdapter: TypeAdapter<JsonElement> = gson.getAdapter(TypeToken.get(JsonElement::class.java))

    override fun write(out: JsonWriter, value: String?) {
        out.value(value)
    }

    override fun read(`in`: JsonReader): String? {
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
