/*
 * GET variant of HttpRequest. It builds no body; instead it appends each parameter as a query
 * parameter to the URL set in the constructor, then builds the request with method GET.
 */
package net.rentarex;

import okhttp3.HttpUrl;
import okhttp3.Request;

import okhttp3.RequestBody;

import java.util.LinkedHashMap;

public final class GetRequest extends HttpRequest {
    public GetRequest(String url, LinkedHashMap params) {
        super(url, params);
    }
    @Override
    public RequestBody buildBody() {
        return null;
    }
    @Override
    public Request buildRequest(RequestBody body) {
        Request.Builder requestBuilder = this.requestBuilder;
        // The parameters go into the URL's query, as a GET has no body.
        if (parameters != null && !parameters.isEmpty()) {
            // The URL from the constructor is extended rather than replaced, so any query already
            // in it is kept. String.valueOf turns a null key or value into the text null.
            HttpUrl.Builder urlBuilder = requestBuilder.build().url().newBuilder();
            for (Object key : parameters.keySet()) {
                urlBuilder.addQueryParameter(String.valueOf(key), String.valueOf(parameters.get(key)));
            }
            requestBuilder.url(urlBuilder.build());
        }
        requestBuilder.method("GET", null);
        return requestBuilder.build();
    }
}
