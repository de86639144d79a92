package com.amap.api.col.core;

import android.webkit.ValueCallback;

/**
 * Implements Android's ValueCallback, reading each received value as a String map id.
 */
class StringValueCallback implements ValueCallback {

    public StringValueCallback(ClientConfig clientConfig) {
    }

    @Override
    public void onReceiveValue(Object o) {
            String mapId = (String) o;
    }

}
