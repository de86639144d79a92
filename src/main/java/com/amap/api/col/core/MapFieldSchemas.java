/*
 * Holds two map-field Codec singletons. The lite one is built directly; the full one is created
 * reflectively from a protobuf class and is null when that class cannot be loaded or instantiated.
 */
package com.amap.api.col.core;

final class MapFieldSchemas {
    private static final Codec FULL_SCHEMA = loadSchemaForFullRuntime();
    private static final Codec LITE_SCHEMA = new MapFieldSchemaLite();

    private static Codec loadSchemaForFullRuntime() {
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
            return (Codec) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public static Codec full() {
        return FULL_SCHEMA;
    }

    public static Codec lite() {
        return LITE_SCHEMA;
    }
}
