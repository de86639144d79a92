package com.amap.api.col.core;

import java.util.Iterator;

/**
 * Made-up: an immutable byte sequence (size, byteAt) and the base of its byte iterators (ByteIterator).
 */
abstract class ByteString {
    public abstract int size();

    public abstract byte byteAt(int index);

    abstract static class AbstractByteIterator implements Iterator<Byte> {
        public abstract byte nextByte();

        @Override
        public final Byte next() {
            return nextByte();
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
