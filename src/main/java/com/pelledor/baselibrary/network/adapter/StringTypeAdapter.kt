package com.pelledor.baselibrary.network.adapter

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken.BOOLEAN
import com.google.gson.stream.JsonToken.NULL
import com.google.gson.stream.JsonToken.NUMBER
import com.google.gson.stream.JsonToken.STRING
import o5.g0_2
import o5.n_2
import o5.s_2
import v5.b_2
import v5.c_2

/**
 * Reads any JSON token as a string; other tokens go through the adapter for s_2 and are rendered
 * with toString.
 */
class StringTypeAdapter(gson: n_2) : g0_2<String?>() {
    private val jsonElementTypeAdapter: g0_2<s_2> = gson.d(TypeToken.get(s_2::class.java))

    override fun write(out: c_2, value: String?) {
        out.R(value)
    }

    override fun read(`in`: b_2): String? {
        return when (`in`.Z()) {
            // JSON null yields "" instead of null, after the token is consumed.
            NULL -> {
                `in`.V()
                ""
            }
            NUMBER -> {
                // Try each numeric reader in turn; the first one that succeeds wins
                arrayOf<() -> String>(
                    { `in`.R().toString() },
                    { `in`.S().toString() },
                    { `in`.Q().toString() },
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
            BOOLEAN -> `in`.P().toString()
            STRING -> `in`.X()
            else -> jsonElementTypeAdapter.read(`in`)?.toString()
        }
    }
}
