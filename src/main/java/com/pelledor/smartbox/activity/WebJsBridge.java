/*
 * Exposes methods that page JavaScript in WebViewActivity can call. The WebView invokes them on
 * its own background thread, so work that touches the activity or the UI is posted with
 * runOnUiThread. Navigation requests become numbered WebViewActionRunnable or
 * WebViewStringRunnable actions for the activity to carry out. Measurement control is passed to
 * SmartBleSyncManager, or, when dashboard sync is off, turned into another activity action.
 */
package com.pelledor.smartbox.activity;

import com.pelledor.smartbox.bluetooth.SmartBleSyncManager;

import java.util.Locale;

import android.util.Log;

import com.brirolor.blelib.WriteCommandToBle;

import java.util.Objects;

/**
 * JavaScript Bridge for WebView
 */
public final class WebJsBridge {
    public final WebViewActivity activity;

    public WebJsBridge(WebViewActivity activity) {
        this.activity = activity;
    }

    @android.webkit.JavascriptInterface
    public final void back() {
        // Action 1 is posted instead of run here, because bridge calls arrive off the main thread;
        // loadFaild below posts action 2 the same way.
        this.activity.runOnUiThread(new WebViewActionRunnable(this.activity, 1));
    }

    @android.webkit.JavascriptInterface
    @android.annotation.SuppressLint("JavascriptInterface")
    public final void loadFaild() {
        this.activity.runOnUiThread(new WebViewActionRunnable(this.activity, 2));
    }

    @android.webkit.JavascriptInterface
    public final void syncTodayHistory() {
        Runnable syncRunnable = () -> {
            // A failure is only logged, so this task never throws out of run().
            try {
                WriteCommandToBle.syncTodayHistory();
            } catch (Throwable throwable) {
                Log.e("WebJsBridge", "syncTodayHistory failed: " + throwable.getMessage());
            }
        };
        // The BLE sync command therefore runs on the UI thread, not on the JavaScript bridge
        // thread that called this method.
        this.activity.runOnUiThread(syncRunnable);
    }

    @android.webkit.JavascriptInterface
    public final void updateDashboardData(String json) {
        // A null payload from the page throws back into the bridge; a non-null payload is only
        // logged and changes nothing.
        Objects.requireNonNull(json, "json");
        Log.d("WebJsBridge", "JsInterface updateDashboardData called with: ".concat(json));
    }

    @android.webkit.JavascriptInterface
    public final void alipayJsApiCall(String api, String params) {
        Objects.requireNonNull(api, "api");
        // The name is trimmed and lower-cased with Locale.ROOT, so " CloseWebView " still matches
        // and the result does not depend on the device language.
        String trimmed = api.trim();
        Locale locale = Locale.ROOT;
        String lowerCase = trimmed.toLowerCase(locale);
        Objects.requireNonNull(lowerCase, "toLowerCase(...)");
        Log.i("WebJsBridge", "AlipayJSBridge.call api=" + api + " params=" + params);
        // Switches on the string's hash and confirms with equals; close-style names post action 3,
        // back and navigateback post action 4, and unknown names do nothing.
        switch (lowerCase.hashCode()) {
            case -1785317631:
                if (lowerCase.equals("closewebview")) {
                    this.activity.runOnUiThread(new WebViewActionRunnable(this.activity, 3));
                    return;
                }
                return;
            case -1726878792:
                if (lowerCase.equals("exitsession")) {
                    this.activity.runOnUiThread(new WebViewActionRunnable(this.activity, 3));
                    return;
                }
                return;
            case -1315388349:
                if (lowerCase.equals("exitapp")) {
                    this.activity.runOnUiThread(new WebViewActionRunnable(this.activity, 3));
                    return;
                }
                return;
            case -982685224:
                if (lowerCase.equals("navigateback")) {
                    this.activity.runOnUiThread(new WebViewActionRunnable(this.activity, 4));
                    return;
                }
                return;
            case -564605567:
                if (lowerCase.equals("popwindow")) {
                    this.activity.runOnUiThread(new WebViewActionRunnable(this.activity, 3));
                    return;
                }
                return;
            case 3015911:
                if (lowerCase.equals("back")) {
                    this.activity.runOnUiThread(new WebViewActionRunnable(this.activity, 4));
                    return;
                }
                return;
            case 163778097:
                if (lowerCase.equals("closewebviewwindow")) {
                    this.activity.runOnUiThread(new WebViewActionRunnable(this.activity, 3));
                    return;
                }
                return;
            case 1193369576:
                if (lowerCase.equals("closewindow")) {
                    this.activity.runOnUiThread(new WebViewActionRunnable(this.activity, 3));
                    return;
                }
                return;
            default:
                return;
        }
    }

    @android.webkit.JavascriptInterface
    public final void claimProduct(String json) {
        Objects.requireNonNull(json, "json");
        Log.d("WebJsBridge", "claimProduct JSON: ".concat(json));
        try {
            // optString gives an empty string when targetUrl is absent, so the length check below
            // skips posting; malformed JSON lands in the catch and is only logged.
            String targetUrl = new org.json.JSONObject(json).optString("targetUrl");
            Objects.requireNonNull(targetUrl);
            if (targetUrl.length() > 0) {
                // The URL goes to WebViewStringRunnable with code 4 and is handled on the UI
                // thread.
                this.activity.runOnUiThread(new WebViewStringRunnable(this.activity, targetUrl, 4));
            }
        } catch (Exception e) {
            String str = "解析 JSON 失败: " + e.getMessage();
            Log.d("WebJsBridge", str);
        }
    }

    @android.webkit.JavascriptInterface
    public final void controlMeasureHealthData(int measureType, int dataType) {
        Log.i("WebJsBridge", "WebViewActivity---measureType:" + measureType + "---dataType:" + dataType);
        // With dashboard sync off, nothing reaches the ring and action 5 is posted instead; with
        // it on, the manager is called directly on the bridge thread.
        if (!this.activity.getEnableDashboardSync()) {
            this.activity.runOnUiThread(new WebViewActionRunnable(this.activity, 5));
        } else {
            SmartBleSyncManager manager = SmartBleSyncManager.INSTANCE;
            manager.controlMeasureHealthData(measureType, dataType);
        }
    }
}
