package net.rentarex;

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
        // The method is set with a null body, which matches buildBody.
        requestBuilder.method("GET", null);
        return requestBuilder.build();
    }
}
