/*
 * Turns JSON of any shape into plain values, and writes values through the Gson adapter for their
 * runtime class. read walks the token stream recursively. Arrays become ArrayList, objects become
 * LinkedTreeMap and JSON null gives null. Numbers take the first of Int, Long or Double that
 * parses. write looks the runtime class up in the same Gson.
 */
package com.pelledor.baselibrary.network.adapter

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken.BEGIN_ARRAY
import com.google.gson.stream.JsonToken.BEGIN_OBJECT
import com.google.gson.stream.JsonToken.BOOLEAN
import com.google.gson.stream.JsonToken.NULL
import com.google.gson.stream.JsonToken.NUMBER
import com.google.gson.stream.JsonToken.STRING
import java.util.ArrayList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class AnyTypeAdapter(val gson: Gson) : TypeAdapter<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun write(out: JsonWriter, value: Any?) {
        if (value == null) {
            out.nullValue()
            return
        }

        val typeAdapter = this.gson.getAdapter(TypeToken.get(value::class.java))
        // A runtime class that resolves back to an AnyTypeAdapter is written as {} rather than
        // handed back into this adapter type.
        if (typeAdapter is AnyTypeAdapter) {
            out.beginObject()
            out.endObject()
            return
        }

        (typeAdapter as TypeAdapter<Any>).write(out, value)
    }

    override fun read(`in`: JsonReader): Any? {
        when (`in`.peek()) {
            BEGIN_ARRAY -> {
                val list = ArrayList<Any?>()
                `in`.beginArray()
                while (`in`.hasNext()) {
                    list.add(read(`in`))
                }
                `in`.endArray()
                return list
            }

            BEGIN_OBJECT -> {
                val map = LinkedTreeMap<String, Any?>(true)
                `in`.beginObject()
                while (`in`.hasNext()) {
                    val name = `in`.nextName()
                    // A repeated key overwrites the earlier value in the map.
                    map[name] = read(`in`)
                }
                `in`.endObject()
                return map
            }

            STRING -> return `in`.nextString()

            // Example: 42 gives Int 42, 3000000000 overflows nextInt and gives a Long, and 1.5
            // gives Double 1.5. If every reader throws, control leaves the when and null is
            // returned.
            NUMBER -> {
                // Try each numeric reader in turn; the first one that succeeds wins
                arrayOf<() -> Any>({ `in`.nextInt() }, { `in`.nextLong() }, { `in`.nextDouble() }).forEach { getter ->
                    try {
                        return getter.invoke()
                    } catch (e: Exception) {
                        // fall through to the next reader
                    }
                }
            }

            BOOLEAN -> return `in`.nextBoolean()

            NULL -> `in`.nextNull()
            else -> throw IllegalStateException()
        }
        return null
    }
}
