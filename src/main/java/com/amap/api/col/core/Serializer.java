package com.amap.api.col.core;

/**
 * Made-up holder of Schema: the key/value description of a map field, as Codec.getSchema gives it.
 */
final class Serializer {
    private Serializer() {
    }

    interface Schema<K, V> {
    }
}
