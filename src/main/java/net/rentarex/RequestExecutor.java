/*
 * Turns an HttpRequest into an asynchronous call. The body is built, wrapped for progress and put
 * into a Request; then a client is chosen and the call goes out with a ResponseCallback bound to
 * the listener. request must be set before execute; afterwards call and response keep the last
 * call and Request.
 */
package net.rentarex;

import callback.RequestCallback;

import http.Request;

import httpcall.HttpCall;

import httpclient.ClientBuilder;
import httpclient.HttpClient;

import httputil.HttpUtil;

import java.util.concurrent.TimeUnit;

import session.AppSession;
import session.ResponseCallback;

/**
 * Builds a request from an HttpRequest and enqueues it asynchronously.
 */
public final class RequestExecutor {
    /**
     * Timeouts in milliseconds; zero or less means unset.
     */
    public long connectTimeout;
    public long readTimeout;
    public long writeTimeout;
    public HttpCall call;
    public HttpRequest request;
    /**
     * Holds the Request built by the last execute, not a response.
     */
    public Request response;
    
    public final void execute(RequestCallback listener) {
        response = request.buildRequest(request.wrapBody(request.buildBody(), listener));
        // If any timeout is set, the shared client is copied with all three, and each unset one
        // gets 10000 ms; e.g. readTimeout 30000 alone gives 10000, 30000 and 10000. With none set,
        // the shared client is used as is.
        if(connectTimeout > 0L || readTimeout > 0L || writeTimeout > 0L) {
            if(connectTimeout <= 0L) {
                connectTimeout = 10000L;
            }
            if(readTimeout <= 0L) {
                readTimeout = 10000L;
            }
            if(writeTimeout <= 0L) {
                writeTimeout = 10000L;
            }
            ClientBuilder clientBuilder = ((HttpClient)AppSession.getInstance().httpClient).newBuilder();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            clientBuilder.connectTimeout = HttpUtil.checkDuration(connectTimeout, unit);
            clientBuilder.readTimeout = HttpUtil.checkDuration(readTimeout, unit);
            clientBuilder.writeTimeout = HttpUtil.checkDuration(writeTimeout, unit);
            call = new HttpClient(clientBuilder).newCall(response);
        } else {
            call = ((HttpClient)AppSession.getInstance().httpClient).newCall(response);
        }
        // onStart fires before the call is enqueued, so it precedes any response callback.
        listener.onStart();
        AppSession session = AppSession.getInstance();
        int flags = request.flags;
        call.enqueue(new ResponseCallback(session, listener, flags));
    }
}
