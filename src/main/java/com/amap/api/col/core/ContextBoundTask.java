/*
 * Abstract request base that only forwards a Context and payload to BaseRequest2.
 */
package com.amap.api.col.core;

import android.content.Context;

abstract class ContextBoundTask<T, V> extends BaseRequest2<T, V> {
    public ContextBoundTask(Context context, T t) {
        super(context, t);
    }
}
