/*
 * Walks a ByteString one byte at a time, front to back, reading each byte through byteAt. The size
 * is read once at construction, so the iterator covers exactly the bytes present then.
 */
package com.amap.api.col.core;

import java.util.NoSuchElementException;

/**
 * An iterator over the bytes in a {@code ByteString}.
 */
class ByteIterator extends ByteString.AbstractByteIterator {
    private int position = 0;
    private final int length;

    final ByteString source;

    public ByteIterator(ByteString source) {
        this.source = source;
        length = source.size();
    }

    @Override
    public boolean hasNext() {
        return position < length;
    }

    @Override
    public byte nextByte() {
        int i = position;
        if (i >= length) {
            throw new NoSuchElementException();
        }
        // The position advances before the read, so a throwing byteAt still moves the iterator
        // past that index.
        position = i + 1;
        return source.byteAt(i);
    }
}
