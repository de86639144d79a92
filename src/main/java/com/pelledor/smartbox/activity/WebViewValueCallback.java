/*
 * Passes a JavaScript evaluation result, cast to String, to WebViewActivity's logger.
 */
package com.pelledor.smartbox.activity;

import android.webkit.ValueCallback;

public final class WebViewValueCallback implements ValueCallback {
    @Override
    public void onReceiveValue(Object value) {
        WebViewActivity.logJsResult((String) value);
    }
}
