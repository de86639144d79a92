package com.amap.api.col.core;

/**
 * Made-up holder of ByteArrayWrapper (a byte[] key that SafeLinkedMap refuses to hash).
 */
final class ByteUtils {
    private ByteUtils() {
    }

    interface ByteArrayWrapper {
    }
}
