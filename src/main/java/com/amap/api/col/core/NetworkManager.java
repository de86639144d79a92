/*
 * Turns a generic HttpRequest into a RequestConfig, sends it through the shared ApsClient and
 * wraps the result as an HttpResponse. executeRequest and executeAlternateRequest pick one of
 * three builders. URLs that UrlUtil marks for transforming get a primary and a secondary URL, then
 * either the APS builder (paths containing "/APS/r") or the signed builder. Any other URL gets an
 * unsigned config that uses the same URL twice. handleResponse then checks the body for failure
 * markers, reports them through ErrorReporter, decrypts bodies whose request carried encr=1 and
 * fills the HttpResponse. The singleton holds the application context, the timeout and HTTPS flag
 * set by setOption, and one error-text buffer reused across responses.
 */
package com.amap.api.col.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.autonavi.aps.amapapi.security.Encrypt;
import com.autonavi.aps.amapapi.utils.CoreUtil;
import com.autonavi.aps.amapapi.utils.ReportUtil;
import com.autonavi.aps.amapapi.utils.UrlUtil;
import com.autonavi.aps.amapapi.utils.Utils;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络请求管理类
 */
public class NetworkManager {
    private static final String TAG = "NetworkManager";
    /**
     * Shared ApsClient used by both execute paths; fetched once in the constructor.
     */
    ApsClient client = null;
    private Context context = null;
    /**
     * Used as both the connection and the socket timeout of every config built; starts at
     * CoreUtil.iTo until setOption replaces it.
     */
    private int timeout;
    /**
     * Read only by the signed and APS builders; buildRequest leaves the protocol at whatever
     * RequestConfig sets by default.
     */
    private boolean useHttps;
    /**
     * Collects the text for one status-0 failure in handleResponse and is emptied after it is
     * reported.
     */
    private StringBuilder errorInfo;
    private static NetworkManager instance;

    private NetworkManager(Context context) {
        this.context = null;
        this.timeout = CoreUtil.iTo;
        this.useHttps = false;
        this.errorInfo = new StringBuilder();
        // The application context is kept instead of the caller's, so the singleton does not pin a
        // shorter-lived context.
        this.context = context.getApplicationContext();
        try {
            // Config init failures are swallowed so construction still reaches the client lookup.
            ConfigManager.getInstance().init(this.context);
        } catch (Throwable e) {
        }
        client = ApsClient.getInstance();
    }

    /**
     * Lazy singleton: the context argument matters only on the first call, and later calls return
     * the existing instance whatever context they pass.
     */
    public static NetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkManager(context);
        }
        return instance;
    }

    /**
     * Builds a config without signing headers or a protocol choice; a failure after creation is
     * swallowed and the config comes back with only the fields set before it.
     */
    public RequestConfig buildRequest(Context context, String url, String secondaryUrl, Map<String, String> headers, byte[] data)
    {
        RequestConfig config = null;
        try {
            config = new RequestConfig();
            config.headers = headers;
            config.url = url;
            config.secondaryUrl = secondaryUrl;
            config.body = data;
            config.setProxy(Md5Util.getProxy(context));
            config.setConnectionTimeout(timeout);
            config.setSoTimeout(timeout);
        } catch (Throwable offtenException) {
        }
        return config;
    }

    /**
     * Adds its headers to the caller's map in place. The same ts value goes into the header and
     * into the scode input. Returns null if the signed request could not be built.
     */
    public RequestConfig buildSignedRequest(Context context, String url, String secondaryUrl, Map<String, String> headers, byte[] data) {
        RequestConfig config = null;
        try {
            config = new RequestConfig();
            String user_agent = "AMAP_Location_SDK_Android 11.1.200";
            headers.put("User-Agent", user_agent);
            headers.put("KEY", ApiKeys.getKey(context));
            String ts = SignUtil.getTimestamp();
            String scode = "";
            String queryPart = "";
            // The URL is decoded before parsing so getQuery sees the plain query, which ParamUtil
            // then normalizes before signing.
            if (!TextUtils.isEmpty(url)) {
                URL url2 = new URL(URLDecoder.decode(url,"UTF-8"));
                queryPart = url2.getQuery();
                queryPart = ParamUtil.normalizeQuery(queryPart);
            }

            // When no usable query remains, the scode is computed over "key=" plus the API key,
            // the same input buildApsRequest always signs.
            if (TextUtils.isEmpty(queryPart)) {
                queryPart = "key=" + ApiKeys.getKey(context);
                scode = SignUtil.getScode(context, ts, queryPart);
            } else {
                scode = SignUtil.getScode(context, ts, queryPart);
            }
            headers.put("ts", ts);
            headers.put("scode", scode);
            config.headers = headers;
            config.url = url;
            config.secondaryUrl = secondaryUrl;
            config.body = data;
            config.setProxy(Md5Util.getProxy(context));
            config.setConnectionTimeout(timeout);
            config.setSoTimeout(timeout);
            if(useHttps) {
                config.setHttpProtocol(BaseRequest.HttpProtocol.HTTPS);
            } else {
                config.setHttpProtocol(BaseRequest.HttpProtocol.HTTP);
            }
        } catch (Throwable e) {
            CoreUtil.reportError(e, "NetworkManager", "buildSignedRequest");
            config = null;
        }
        return config;
    }

    /**
     * 设置网络参数
     *
     * @param timeout 网络超时时间
     * @param useHttps 是否使用https协议
     */
    public void setOption(long timeout, boolean useHttps, int limit){
        try {
            this.useHttps = useHttps;
            // The long is narrowed with intValue, so a value above Integer.MAX_VALUE wraps; only
            // configs built after this call use the new values.
            this.timeout = Long.valueOf(timeout).intValue();
        } catch (Throwable throwable) {
            CoreUtil.reportError(throwable, "NetworkManager", "setOption");
        }
    }

    /**
     * Signs over "key=" plus the API key whatever the URL holds, and adds encr=1 so handleResponse
     * decrypts the body. Failures are swallowed, so a partly filled config can be returned.
     */
    public RequestConfig buildApsRequest(Context context, String url, String secondaryUrl, Map<String, String> headers, byte[] data) {
        RequestConfig config = null;
        try {
            config = new RequestConfig();
            String user_agent = "AMAP_Location_SDK_Android 11.1.200";
            headers.put("User-Agent", user_agent);
            headers.put("KEY", ApiKeys.getKey(context));
            String ts = SignUtil.getTimestamp();
            String scode = "";
            String queryPart = "key=" + ApiKeys.getKey(context);
            scode = SignUtil.getScode(context, ts, queryPart);
            headers.put("ts", ts);
            headers.put("scode", scode);
            // The engine version string is parsed as a double: "5.3" adds the header, "5.2" does
            // not. A string that does not parse throws into the empty catch, skipping encr and
            // every config field after it.
            if (Double.valueOf(CoreUtil.ENGINE_VERSION)>=5.3) {
                headers.put("aps_s_src", "openapi");
            }
            headers.put("encr", "1");
            config.headers = headers;
            config.url = url;
            config.secondaryUrl = secondaryUrl;
            config.body = data;
            config.setProxy(Md5Util.getProxy(context));
            config.setConnectionTimeout(timeout);
            config.setSoTimeout(timeout);
            if(useHttps ) {
                config.setHttpProtocol(BaseRequest.HttpProtocol.HTTPS);
            } else {
                config.setHttpProtocol(BaseRequest.HttpProtocol.HTTP);
            }
        } catch (Throwable e) {
        }
        return config;
    }

    /**
     * A null request gives null; otherwise an HttpResponse always comes back, even when building
     * or sending fails.
     */
    public HttpResponse executeRequest(HttpRequest request) {
        if (request == null) {
            return null;
        }

        ApsResponse apsRep = null;
        int statusCode = 0;
        int errorCode = 0;
        NetworkException exception = null;
        RequestConfig requestConfig;

        // Transform index 0 gives the primary URL and index 1 the secondary one.
        if(UrlUtil.isNeedTransform(request.url)) {
            String url = UrlUtil.urlTransform(context, 0, request.url);
            String sUrl = UrlUtil.urlTransform(context, 1, request.url);
            if(request.url.contains("/APS/r")) {
                requestConfig = buildApsRequest(context, url, sUrl, request.headers, request.body);
            } else {
                requestConfig = buildSignedRequest(context, url, sUrl, request.headers, request.body);
            }
        }else {
            requestConfig = buildRequest(context, request.url, request.url, request.headers, request.body);
        }
        // A failed build still goes through handleResponse, which reports a network error and
        // returns a response with status 0 and no body.
        if (requestConfig == null) {
            return handleResponse(request, null, null, statusCode, errorCode, null);
        }
        try {
            apsRep = client.execute(requestConfig);
            // Any normal return counts as 200; real status and error codes come only from a
            // NetworkException.
            statusCode = 200;
        } catch (NetworkException ex) {
            exception = ex;
            statusCode = ex.getStatusCode();
            errorCode = ex.getErrorCode();
            Log.d(TAG,"StatusMessage: "+ex.getStatusMessage());
            Log.d(TAG,"ErrorMessage: "+ex.getErrorMessage());
        }

        return handleResponse(request, requestConfig, apsRep, statusCode, errorCode, exception);
    }

    /**
     * Same flow as executeRequest but sent through executeAlternate. The request's header map is
     * changed in place, so a fresh ts and scode overwrite any from an earlier call.
     */
    public HttpResponse executeAlternateRequest(HttpRequest request) {

        if (request == null) {
            return null;
        }

        ApsResponse apsRep = null;
        int statusCode = 0;
        int errorCode = 0;
        NetworkException exception = null;
        RequestConfig requestConfig;

        if(UrlUtil.isNeedTransform(request.url)) {
            String url = UrlUtil.urlTransform(context, 0, request.url);
            String sUrl = UrlUtil.urlTransform(context, 1, request.url);
            if(request.url.contains("/APS/r")) {
                requestConfig = buildApsRequest(context, url, sUrl, request.headers, request.body);
            } else {
                requestConfig = buildSignedRequest(context, url, sUrl, request.headers, request.body);
            }
        }else {
            requestConfig = buildRequest(context, request.url, request.url, request.headers, request.body);
        }
        if (requestConfig == null) {
            return handleResponse(request, null, null, statusCode, errorCode, null);
        }
        try {
            apsRep = client.executeAlternate(requestConfig);
            statusCode = 200;
        } catch (NetworkException ex) {
            exception = ex;
            statusCode = ex.getStatusCode();
            errorCode = ex.getErrorCode();
            Log.d(TAG,"StatusMessage: "+ex.getStatusMessage());
            Log.d(TAG,"ErrorMessage: "+ex.getErrorMessage());
        }

        return handleResponse(request, requestConfig, apsRep, statusCode, errorCode, exception);
    }

    /**
     * Checks the body and reports problems first, then builds the reply. A missing or empty body
     * reports code 4, a status-0 JSON reports 7 or 8, and an HTML page reports 5.
     */
    public HttpResponse handleResponse(HttpRequest request, RequestConfig requestConfig, ApsResponse response, int statusCode, int errorCode, Exception exception) {
        AmapLocation loc = new AmapLocation("NULL", -1,-999);
        try {
            if (response == null) {
                ErrorReporter.getInstance(context).notifyLocation(loc, 4,"open_error_cause","网络异常,请求异常#0403");
            } else if (response.data == null || response.data.length == 0) {
                ErrorReporter.getInstance(context).notifyLocation(loc, 4,"open_error_cause","网络异常,请求异常#0403");
            } else {

                boolean isGZipContented = false;
                // Gzip is detected from the request header "gzipped" equal to "1", not from any
                // response header.
                if (requestConfig != null && requestConfig.headers != null) {
                    String gzip = requestConfig.headers.get("gzipped");
                    isGZipContented = TextUtils.equals(gzip, "1");
                }

                byte[] unGzipData = null;
                if (isGZipContented){
                    unGzipData = Utils.ungz(response.data);
                }

                // If ungz returns null the raw bytes are used, so a body not actually gzipped
                // still gets checked.
                unGzipData = unGzipData == null ? response.data : unGzipData;
                String responseText = new String(unGzipData, "UTF-8");
                // Plain substring match: the text must hold exactly "status":"0" with no spaces
                // around the colon.
                if (responseText.contains("\"status\":\"0\"")) {
                    StringBuffer augmentedInfo = new StringBuffer();
                    try {

                        augmentedInfo.append("#SHA1AndPackage#");
                        augmentedInfo.append(ApiKeys.getSha1AndPackage(context));
                        // If the gsid header is absent, get returns null and get(0) throws; the
                        // catch below absorbs it, and the csid step after it is skipped.
                        String gsid = response.headers.get("gsid").get(0);
                        if (!TextUtils.isEmpty(gsid)) {
                            augmentedInfo.append("#gsid#" + gsid);
                        }

                        String csid = response.csid;
                        if (!TextUtils.isEmpty(csid)) {
                            augmentedInfo.append("#csid#" + csid);
                        }

                    } catch (Throwable ex) {
                    }
                    // 先进行简单的解析
                    try {
                        JSONObject json = new JSONObject(responseText);
                        // Missing fields are noted but parsing goes on; getString then throws, so
                        // errorInfo ends up with both the 0702 and the 0703 text.
                        if(!json.has("status")||!json.has("info")){
                            errorInfo.append(("json is error:")).append(responseText).
                                    append(augmentedInfo).append(("#0702"));
                        }
                        String status = json.getString("status");
                        String info = json.getString("info");
                        String infoCode = json.getString("infocode");
                        if ("0".equals(status)) {
                            errorInfo.append(("auth fail:")).append(info).
                                    append(augmentedInfo).append(("#0701"));
                            ReportUtil.reportLocError(response.source, infoCode, info);
                        }
                    } catch (Throwable ex) {
                        errorInfo.append(("json exception error:")).append(ex.getMessage())
                                .append(augmentedInfo).append(("#0703"));
                        CoreUtil.reportError(ex, "parser", "paseAuthFailurJson");
                    }
                    // INVALID_USER_KEY in the body selects code 7; every other status-0 body
                    // reports code 8.
                    if (responseText.contains(("\"info\":\"INVALID_USER_KEY\""))) {
                        ErrorReporter.getInstance(context).notifyLocation(loc, 7,"open_error_cause",errorInfo.toString());
                    } else if (responseText.contains(("\"info\":\"UNKNOWN_ERROR\""))) {
                        ErrorReporter.getInstance(context).notifyLocation(loc, 8,"open_error_cause",errorInfo.toString());
                    } else {
                        ErrorReporter.getInstance(context).notifyLocation(loc, 8,"open_error_cause",errorInfo.toString());
                    }
                    // Emptying the buffer keeps one failure's text out of the next report.
                    if (errorInfo.length() > 0) {
                        errorInfo.delete(0, errorInfo.length());
                    }

                } else if (responseText.contains(("</body></html>"))) {
                    ErrorReporter.getInstance(context).notifyLocation(loc, 5,"open_error_cause","请求可能被劫持了#0502");
                }
            }
        } catch (Throwable e) {
            // Any exception while checking is reported with code 4 and its message; the reply
            // below is still built.
            ErrorReporter.getInstance(context).notifyLocation(loc,4,"open_error_cause","check response exception ex is"+e.getMessage()+"#0403");
        }
        Map<String, String> headers = requestConfig != null ? requestConfig.headers : null;
        // Decryption runs after the checks above, so they read the body exactly as it was
        // received.
        if (response != null && headers != null && !headers.isEmpty() && "1".equals(headers.get("encr"))) {
            response.data = Encrypt.decryptRsponse(response.data);
        }
        HttpResponse reponse = new HttpResponse();
        if (response != null && response.data != null) {
            // returnBytes chooses between a byte array and a stream over the same bytes.
            if (request.returnBytes) {
                reponse.body = response.data;
            } else {
                reponse.stream = new ByteArrayInputStream(response.data);
            }
            reponse.headers = response.headers;
        }
        // Status, error code and exception are set even when there is no body, so callers can tell
        // what failed.
        reponse.statusCode = statusCode;
        reponse.errorCode = errorCode;
        reponse.errorException = exception;
        return reponse;
    }
}
