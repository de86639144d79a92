package com.pelledor.baselibrary.network.adapter

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken.BEGIN_ARRAY
import com.google.gson.stream.JsonToken.BEGIN_OBJECT
import com.google.gson.stream.JsonToken.BOOLEAN
import com.google.gson.stream.JsonToken.NULL
import com.google.gson.stream.JsonToken.NUMBER
import com.google.gson.stream.JsonToken.STRING
import java.util.ArrayList
import o5.g0_2
import o5.n_2
import q5.o_2
import v5.b_2
import v5.c_2

/**
 * Reads any JSON value into lists, maps, strings, numbers or booleans, recursing into nested
 * arrays and objects.
 */
class AnyTypeAdapter(val gson: n_2) : g0_2<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun write(out: c_2, value: Any?) {
        if (value == null) {
            out.K()
            return
        }

        // If the adapter found for the value's runtime class is this one, it writes an empty pair
        // instead of calling itself again without end.
        val typeAdapter = this.gson.d(TypeToken.get(value::class.java))
        if (typeAdapter is AnyTypeAdapter) {
            out.f()
            out.k()
            return
        }

        (typeAdapter as g0_2<Any>).write(out, value)
    }

    override fun read(`in`: b_2): Any? {
        when (`in`.Z()) {
            BEGIN_ARRAY -> {
                val list = ArrayList<Any?>()
                `in`.b()
                while (`in`.M()) {
                    list.add(read(`in`))
                }
                `in`.j()
                return list
            }

            BEGIN_OBJECT -> {
                val map = o_2<String, Any?>(true)
                `in`.e()
                while (`in`.M()) {
                    val name = `in`.T()
                    // A key repeated within one object keeps the value read last.
                    map[name] = read(`in`)
                }
                `in`.k()
                return map
            }

            STRING -> return `in`.X()

            // If every reader throws, control leaves the when and null is returned.
            NUMBER -> {
                // Try each numeric reader in turn; the first one that succeeds wins
                arrayOf<() -> Any>({ `in`.R() }, { `in`.S() }, { `in`.Q() }).forEach { getter ->
                    try {
                        return getter.invoke()
                    } catch (e: Exception) {
                        // fall through to the next reader
                    }
                }
            }

            BOOLEAN -> return `in`.P()

            // The null token is consumed so the reader moves past it; null is returned below.
            NULL -> `in`.V()
            else -> throw IllegalStateException()
        }
        return null
    }
}
