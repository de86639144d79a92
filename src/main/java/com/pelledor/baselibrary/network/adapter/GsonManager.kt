package com.pelledor.baselibrary.network.adapter

import com.google.gson.TypeAdapterFactory
import java.lang.reflect.Field
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonManager {
    private var ORIGIN: Gson? = null
    private var WITH_EXPOSE: Gson? = null

    /**
     * Built once, on first access.
     */
    @JvmStatic
    val default: Gson by lazy { adjustTypeAdapter(defaultBuilder().create()) }

    /**
     * Puts [HKTypeAdapterFactory] in front of the factories already held by [gson],
     * by replacing its private factory list through reflection.
     */
    private fun adjustTypeAdapter(gson: Gson): Gson {
        try {
            val clz = Gson::class.java
            // The field is looked up by the name "factories"; if it is absent, the exception is printed
            // and gson is returned without the extra factory.
            val field: Field = clz.getDeclaredField("factories")
            field.setAccessible(true)
            @Suppress("UNCHECKED_CAST")
            val factories: MutableList<TypeAdapterFactory> =
                ArrayList(field.get(gson) as List<TypeAdapterFactory>)
            // Index 0 puts HKTypeAdapterFactory ahead of every factory already present.
            factories.add(0, HKTypeAdapterFactory())
            field.set(gson, factories)
            field.setAccessible(false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        return gson
    }

    private fun defaultBuilder(): GsonBuilder {
        val builder: GsonBuilder = GsonBuilder()
        builder.serializeSpecialFloatingPointValues()
        // Registers the custom adapters for the primitive int, double, long and boolean types.
        builder.registerTypeAdapter(Int::class.javaPrimitiveType!!, IntegerDefault0Adapter())
        builder.registerTypeAdapter(Int::class.javaObjectType, IntegerDefault0Adapter())
        builder.registerTypeAdapter(Double::class.javaPrimitiveType!!, DoubleDefault0Adapter())
        builder.registerTypeAdapter(Double::class.javaObjectType, DoubleDefault0Adapter())
        builder.registerTypeAdapter(Long::class.javaPrimitiveType!!, LongDefault0Adapter())
        builder.registerTypeAdapter(Long::class.javaObjectType, LongDefault0Adapter())
        builder.registerTypeAdapter(Boolean::class.javaPrimitiveType!!, BooleanDefaultFalseAdapter())
        builder.registerTypeAdapter(Boolean::class.javaObjectType, BooleanDefaultFalseAdapter())
        return builder
    }

    @JvmStatic
    fun origin(): Gson? {
        // Built on the first call and reused afterwards.
        if (ORIGIN == null) {
            ORIGIN = Gson()
        }
        return ORIGIN
    }

    private fun withExposeBuilder(): GsonBuilder {
        val builder: GsonBuilder = defaultBuilder()
        // Set the expose flag on a copy of the builder's excluder and swap the copy in
        builder.excludeFieldsWithoutExposeAnnotation()
        return builder
    }

    fun withExpose(): Gson? {
        if (WITH_EXPOSE == null) {
            // Gets the same factory reordering as default.
            WITH_EXPOSE = adjustTypeAdapter(withExposeBuilder().create())
        }
        return WITH_EXPOSE
    }
}
