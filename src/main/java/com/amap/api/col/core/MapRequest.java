/*
 * Holds the URL, header map and parameter map that the BaseRequest getters return; the setters
 * replace map contents, not the map objects.
 */
package com.amap.api.col.core;

import java.util.HashMap;
import java.util.Map;

@Deprecated
final class MapRequest extends BaseRequest {

    public MapRequest() {
        this.requestHead = new HashMap<>();
        this.params = new HashMap<>();
    }

    private String url;
    private Map<String, String> requestHead;
    private Map<String, String> params;

    /**
     * Clears, then copies entries, so the internal map keeps its identity and earlier headers are
     * dropped; a null argument makes putAll throw.
     */
    public final void setRequestHead(Map<String, String> map) {
        this.requestHead.clear();
        this.requestHead.putAll(map);
    }

    public final void setURL(String url) {
        this.url = url;
    }

    public final void setParams(Map<String, String> map) {
        this.params.clear();
        this.params.putAll(map);
    }

    /**
     * Returns the internal map itself, so changes made by callers alter this request.
     */
    @Override
    public final Map<String, String> getParams() {
        return this.params;
    }

    @Override
    public final Map<String, String> getRequestHead() {
        return this.requestHead;
    }

    @Override
    public final String getURL() {
        return this.url;
    }
}
