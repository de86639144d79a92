/*
 * Abstract contract for reading, writing, removing and merging values of type T held in an untyped
 * data object, with builders of type B that accept tagged long fields.
 */
package com.amap.api.col.core;

abstract class AbstractValueCodec<T, B> {
    public AbstractValueCodec() {}

    public abstract B createBuilder();

    public abstract T decode(Object data);

    public abstract void encode(Object data, T value);

    public abstract void setBuilder(Object data, B builder);

    public abstract void remove(Object data);

    public abstract void addLong(B builder, int tag, long value);

    public abstract T merge(T first, T second);
}
