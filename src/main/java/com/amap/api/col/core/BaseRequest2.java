package com.amap.api.col.core;

import android.content.Context;

/**
 * Made-up base of ContextBoundTask: a request built from a context and its input value.
 */
abstract class BaseRequest2<T, V> {
    protected final Context context;
    protected final T input;

    public BaseRequest2(Context context, T t) {
        this.context = context;
        this.input = t;
    }
}
