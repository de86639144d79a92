/*
 * Adapts an Android WebView ValueCallback to an ActionCallback. The received value is cast to
 * String and forwarded.
 */
package com.pelledor.smartbox.activity;

import android.webkit.ValueCallback;

import functions.ActionCallback;

public final class StringValueCallback implements ValueCallback {
    public final int kind;
    public final ActionCallback callback;

    public StringValueCallback(int kind, ActionCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // All three branches do the same thing. If the value is not a String, the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                String value = (String) obj;
                this.callback.invoke(value);
                return;
            }
            case 1: {
                String value = (String) obj;
                this.callback.invoke(value);
                return;
            }
            default: {
                String value = (String) obj;
                this.callback.invoke(value);
            }
        }
    }
}
