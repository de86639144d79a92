/*
 * POST variant of HttpRequest that picks the body format. With extra parts it builds a multipart
 * form body whose text fields come from the parameter map; without them it builds a URL-encoded
 * form body. wrapBody wraps the body in a ProgressRequestBody so upload progress reaches the
 * RequestCallback. buildRequest attaches the body as POST.
 */
package net.rentarex;

import app.compat.ViewUtils;

import app.defaults.ByteStrings;

import callback.RequestCallback;

import checks.ArgumentChecks;

import common.Holder;

import hash.HashCombiner;

import http.Request;

import httpclient.FormBody;
import httpclient.Headers;
import httpclient.HttpHelpers;
import httpclient.HttpUrl;
import httpclient.MediaType;
import httpclient.MultipartBody;
import httpclient.RequestBody;
import httpclient.RequestBuilder;

import httputil.HttpUtil;

import io.ByteString;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class PostRequest extends HttpRequest {
    /**
     * Extra multipart parts. When non-empty they switch buildBody to multipart and are appended
     * after the parameter parts.
     */
    public List parts;
    public PostRequest(String url, LinkedHashMap params) {
        super(url, params);
    }
    @Override
    public RequestBody buildBody() {
        List parts = this.parts;
        Map parameters = this.parameters;
        if(parts != null && !parts.isEmpty()) {
            // A random UUID is the multipart boundary, so each build gets a different boundary.
            String boundary = UUID.randomUUID().toString();
            ByteString empty = ByteString.EMPTY;
            ByteString boundaryBytes = ByteStrings.encodeUtf8(boundary);
            MediaType mixedType = MultipartBody.MIXED;
            ArrayList arr = new ArrayList<>();
            MediaType vtype = MultipartBody.FORM;
            if(!ArgumentChecks.areEqual(vtype.type, "multipart")) {
                throw new IllegalArgumentException("multipart != " + vtype);
            } else {
                if(parameters != null && !parameters.isEmpty()) {
                    Iterator<String> iter = parameters.keySet().iterator();
                    while(iter.hasNext()) {
                        String key = iter.next();
                        // Each parameter becomes a part with a form-data Content-Disposition
                        // naming the key, e.g. key user gives form-data; name="user". Values are
                        // cast to String, so a non-String value throws ClassCastException.
                        Headers header = HttpHelpers.headersOf(new String[] {"Content-Disposition", ViewUtils.concatThreeStrings("form-data; name=\"", key, "\"")});
                        String content = (String)parameters.get(key);
                        arr.add(HttpHelpers.createPart(header, HttpHelpers.createBody(content, null)));
                    }
                }
                // Parameter parts come before the supplied parts, in the map's iteration order.
                if(parts.size() > 0) {
                    arr.addAll(parts);
                } 
                if(!arr.isEmpty()) {
                    return new MultipartBody(boundaryBytes, vtype, HttpUtil.immutableList(arr));
                } else {
                    throw new IllegalStateException("Multipart body must have at least one part.".toString());
                }
            }
        } else {
            // Without parts, names and values go into two parallel lists in the map's iteration
            // order; a null map yields an empty form body.
            ArrayList names = new ArrayList<>();
            ArrayList values = new ArrayList<>();
            if(parameters != null) {
                for(String key : (Set<String>) parameters.keySet()) {
                    String value = (String) parameters.get(key);
                    char[] chars = HttpUrl.HEX_DIGITS;
                    // Names and values pass through HttpHelpers.canonicalize with the same set of
                    // characters to encode.
                    names.add(HttpHelpers.canonicalize(key, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
                    values.add(HttpHelpers.canonicalize(value, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
                }
            }
            return new FormBody(names, values);
        }
    }
    @Override
    public Request buildRequest(RequestBody body) {
        RequestBuilder requestBuilder = this.requestBuilder;
        // RequestExecutor passes the body already wrapped by wrapBody, so the upload reports
        // progress.
        requestBuilder.post(body);
        return requestBuilder.build();
    }
    @Override
    public RequestBody wrapBody(RequestBody body, RequestCallback listener) {
        // The Holder pairs this request with the listener; ProgressNotifier later reads both from
        // it.
        Holder holder = new Holder(this, listener, 15);
        ProgressRequestBody progressBody = new ProgressRequestBody();
        progressBody.delegate = body;
        progressBody.listener = holder;
        return progressBody;
    }
}
