/*
 * Turns a configured binary request into a cached-result object. Request headers come from the
 * base class merged with the config's headers, and the URL comes from the config. The reply's
 * headers and body are wrapped in a WebResponse inside a CachedResult. getRequestHead records any
 * Content-Encoding the config sets, and convertHeaders later copies that value into the response
 * header map, so the head must be built before responses are converted for the value to appear. A
 * 304 failure becomes a body-less result instead of null; other failures are reported and end as
 * null, except CityItemAdapter, which is rethrown.
 */
package com.amap.api.col.core;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BinaryRequest extends BaseRequest3 {

    private final RequestConfig config;
    /**
     * Set by getRequestHead from the config headers and read by convertHeaders; null until a
     * config header key containing Content-Encoding is seen.
     */
    private String contentEncoding = null;
    
    public BinaryRequest(Context context, RequestConfig config) {
    	super(context, config);
        this.binaryMode = true;
        this.config = config;
        this.encrypted = false;
    }

    @Override
    public Object parseBytes(byte[] data) throws CityItemAdapter {
        return null;
    }

    @Override
    public Map<String, String> getRequestHead() {
        // The base map is cast to Hashtable below, so it must be one; Hashtable rejects null keys
        // and values, which is why both are checked first.
        Map<String, String> headers = super.getRequestHead();
        Map<String, String> configHeaders = this.config.getHeaders();

        if (configHeaders != null) {
            Iterator<String> keys = configHeaders.keySet().iterator();

            while (keys.hasNext()) {
                String key = keys.next();
                String value = configHeaders.get(key);
                if (key != null && value != null) {
                    ((Hashtable) headers).put(key, value);
                    // Substring, case-sensitive match, so a key such as X-Content-Encoding also
                    // sets the field; the last matching key in iteration order wins.
                    if (key.contains("Content-Encoding")) {
                        contentEncoding = configHeaders.get(key);
                    }
                }
            }

        }
        return headers;
    }

    @Override
    public String getURL() {
        return this.config.getUrl().toString();
    }

    public CachedResult fetchResponse() throws CityItemAdapter {
        try {
            if (context != null) {
                // With a null context no request is made at all.
                return (CachedResult) makeRequest();
            } else {
                return null;
            }
        } catch (NetworkException m) {
            // A not-modified reply arrives as an exception; it is turned into a result with the
            // reply's headers and status but no body stream and null data.
            if (304 == m.getStatusCode()) {
                Map response = convertHeaders(m.getHeaders());

                String contentType = getHeaderValue(m.getHeaders(), "Content-Type");
                String contentEncoding = getHeaderValue(m.getHeaders(), "Content-Encoding");

                WebResponse result = new WebResponse(contentType, contentEncoding, null);
                result.setResponseHeaders(response);
                result.setStatusCode(m.getStatusCode());
                result.setStatusMessage(m.getStatusMessage());
                return new CachedResult(result);
            } else {
                ExceptionHandler.report(m);
                return null;
            }
        } catch (CityItemAdapter e) {
            ExceptionHandler.report(e);
            // Unlike the other failures, this type is rethrown after reporting.
            throw e;
        } catch (Exception e) {
            ExceptionHandler.report(e);
            return null;
        }
    }

    @Override
    public Object buildResponse(ApsResponse data) throws CityItemAdapter {
        CachedResult result = null;

        if (data != null) {

            try {
                Map headers = convertHeaders(data.headers);

                String contentType = getHeaderValue(data.headers, "Content-Type");
                String contentEncoding = getHeaderValue(data.headers, "Content-Encoding");

                // The body is exposed twice: as a stream on the response and as the raw array kept
                // in CachedResult.
                WebResponse response = new WebResponse(contentType, contentEncoding, new ByteArrayInputStream(data.body));
                response.setResponseHeaders(headers);
                response.setStatusCode(200);
                response.setStatusMessage("OK");
                result = new CachedResult(response, data.body);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    /**
     * Returns the values of the first header whose name equals key exactly, joined by commas, e.g.
     * [gzip, br] gives "gzip,br"; an empty value list gives an empty string, and a missing header
     * gives null.
     */
    private String getHeaderValue(Map<String, List<String>> header, String key) {
        if (header != null) {
            Iterator iterator = header.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (entry.getKey() != null && ((String) entry.getKey()).equals(key)) {
                    List list = (List) entry.getValue();
                    StringBuilder value = new StringBuilder();
                    if (list.size() == 1) {
                        value.append((String) list.get(0));
                    } else {
                        int index = 0;

                        for (Iterator values = list.iterator(); values.hasNext(); ) {
                            String val = (String) values.next();
                            value.append(val);
                            index++;
                            if (index != list.size()) {
                                value.append(",");
                            }
                        }
                    }
                    return value.toString();
                }
            }

        }
        return null;
    }

    private Map<String, String> convertHeaders(Map<String, List<String>> header) {
        HashMap responseHeaders = new HashMap();
        if (header != null) {
            Iterator iterator = header.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Null keys and Content-Type are left out; Content-Type is passed separately as
                // the WebResponse's own argument.
                if (entry.getKey() != null && (entry.getKey() == null
                        || !((String) entry.getKey()).equals("Content-Type"))) {
                    List list = (List) entry.getValue();
                    StringBuilder value = new StringBuilder();
                    if (list.size() == 1) {
                        value.append((String) list.get(0));
                    } else {
                        int index = 0;

                        for (Iterator values = list.iterator(); values.hasNext(); ) {
                            String val = (String) values.next();
                            value.append(val);
                            index++;
                            if (index != list.size()) {
                                value.append(",");
                            }
                        }
                    }

                    responseHeaders.put((String) entry.getKey(), value.toString());
                }
            }

        }
        // Whatever Content-Encoding the reply carried is replaced by the value recorded from the
        // request headers, which may be null.
        responseHeaders.put("Content-Encoding", contentEncoding);
        // URLs matching either fragment are marked gzip regardless of any header.
        if (getURL().contains("vdata") || getURL().contains("webapi.amap.com/maps")) {
            responseHeaders.put("Content-Encoding", "gzip");
        }
        return responseHeaders;
    }
    
    /**
     * Pairs a response with the body bytes it was built from; data stays null in the 304 case.
     */
    public static class CachedResult {
        public final WebResponse response;
        public byte[] data;

        public CachedResult(WebResponse response) {
            this.response = response;
        }

        public CachedResult(WebResponse response, byte[] datas) {
            this.response = response;
            this.data = datas;
        }
    }
}
