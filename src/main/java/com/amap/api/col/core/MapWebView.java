/*
 * A map WebView that turns on JavaScript, DOM storage, database and file and content access at
 * construction. It exposes addJavascriptInterface through the map web view interface and routes
 * touches through an optional TouchInterceptor. Until touchHandler is set, touches are ignored.
 * After that, events the interceptor does not consume reach the normal WebView handling.
 */
package com.amap.api.col.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.amap.api.maps.IAMapJsCallback;
import com.amap.api.maps.IAMapWebView;

public class MapWebView extends WebView implements IAMapWebView {

    public MapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Remote debugging follows the app's debuggable flag; this is a static setting, so it
        // covers every WebView in the process.
        WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);//chrome变境调试
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        setWebChromeClient(new WebChromeClient());
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void addAMapJavascriptInterface(IAMapJsCallback jsCallback, String jsObjName) {
        addJavascriptInterface(jsCallback, jsObjName);
    }

    /**
     * Package-private, so code in the same package can assign it; while it is null, touches are
     * not handled.
     */
    TouchInterceptor touchHandler;

    /**
     * With no handler, the event is reported as unhandled and the WebView never sees it. If the
     * interceptor returns true, it consumes the event. Otherwise, or if the interceptor throws,
     * the WebView's own handling runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            TouchInterceptor handler = this.touchHandler;
            if (handler == null) {
                return false;
            }
            if(handler.interceptTouchEvent(ev)) {
                return true;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return super.onTouchEvent(ev);
    }
}
