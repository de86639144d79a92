package com.amap.api.col.core;

import java.util.Map;

/**
 * Made-up base of MapRequest: an HTTP request given by its URL, headers and parameters.
 */
abstract class BaseRequest {
    public abstract Map<String, String> getParams();

    public abstract Map<String, String> getRequestHead();

    public abstract String getURL();
}
