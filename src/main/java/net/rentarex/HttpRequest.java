/*
 * Base for HTTP requests. The constructor stores the parameter map and puts the URL into a shared
 * Request.Builder; subclasses supply the body and the final Request. wrapBody returns the body
 * unchanged unless a subclass overrides it.
 */
package net.rentarex;

import callback.RequestCallback;

import okhttp3.Request;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class HttpRequest {
    /**
     * Subclasses finish this same builder in buildRequest.
     */
    public final Request.Builder requestBuilder = new Request.Builder();
    public final Map parameters;
    public final int flags;
    public Object tag;

    public abstract RequestBody buildBody();
    public abstract Request buildRequest(RequestBody body);
    public RequestBody wrapBody(RequestBody body, RequestCallback listener) {
        return body;
    }
    public HttpRequest(String url, LinkedHashMap parameters) {
        this.parameters = parameters;
        this.flags = 0;
        if(url != null) {
            this.requestBuilder.url(url);
            this.requestBuilder.tag(Object.class, null);
            new ArrayList<>(20);
        } else {
            // A null URL is rejected here, before any subclass code runs.
            throw new IllegalArgumentException(String.format("url can not be null.", new Object[0]));
        }
    }
}
