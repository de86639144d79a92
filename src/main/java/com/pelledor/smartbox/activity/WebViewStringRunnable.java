/*
 * Delivers one string from a WebView callback to a WebViewActivity method chosen by index. The
 * default case instead launches a new WebView screen with the string as its address.
 */
package com.pelledor.smartbox.activity;

import java.util.Objects;

/**
 * WebView 的单字符串参数回调，切回主线程后按 index 分发：
 * - 0 onRealTimeHistoryData
 * - 1 onDeviceNameChanged
 * - 2 onRealTimeData
 * - 3 handleCustomUrl
 * - 其它 以该字符串作为地址打开新的 WebView 页面
 */
public final class WebViewStringRunnable implements Runnable {
    public final int index;
    public final WebViewActivity activity;
    public final String value;

    /**
     * Both constructors set the same three fields and differ only in argument order.
     */
    public WebViewStringRunnable(WebViewActivity webViewActivity, String str, int index) {
        this.index = index;
        this.activity = webViewActivity;
        this.value = str;
    }

    public WebViewStringRunnable(String str, WebViewActivity webViewActivity, int index) {
        this.index = index;
        this.value = str;
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        int index = this.index;
        String str = this.value;
        WebViewActivity webViewActivity = this.activity;
        // Cases 0 to 3 pass the stored string on unchecked; only the launch branch rejects null.
        switch (index) {
            case 0:
                webViewActivity.onRealTimeHistoryData(str);
                return;
            case 1:
                webViewActivity.onDeviceNameChanged(str);
                return;
            case 2:
                webViewActivity.onRealTimeData(str);
                return;
            case 3:
                webViewActivity.handleCustomUrl(str);
                return;
            default: {
                WebViewLauncher companion = WebViewActivity.Companion;
                // A null address throws NullPointerException here, before any screen is launched.
                Objects.requireNonNull(str);
                WebViewLauncher.startWebView$default(companion, webViewActivity, "0", str, 56);
                return;
            }
        }
    }
}
