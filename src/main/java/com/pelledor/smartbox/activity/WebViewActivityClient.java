/*
 * Steers navigation and page-lifecycle events for WebViewActivity. Every URL passes through
 * shouldHandleUrl, which leaves web-style schemes to the WebView and handles custom and app
 * schemes itself. onPageStarted marks the page not ready and shows the WebView; onPageFinished
 * marks it ready and then runs the activity's post-load steps in a fixed order. Main-frame network
 * errors, main-frame HTTP status 400 and above, and loss of the renderer all lead to
 * localLoadFaild, while certificate errors cancel the load.
 */
package com.pelledor.smartbox.activity;

import com.pelledor.smartbox.databinding.ActivityWebBinding;

import android.util.Log;
import kotlin.text.StringsKt;

public final class WebViewActivityClient extends android.webkit.WebViewClient {
    public final WebViewActivity activity;

    public WebViewActivityClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        return shouldHandleUrl(url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
        // A null request or URL gives null, which shouldHandleUrl answers with false, so the
        // WebView loads as usual.
        String str = null;
        if (request != null) {
            android.net.Uri uri = request.getUrl();
            if (uri != null) {
                str = uri.toString();
            }
        }
        return shouldHandleUrl(str);
    }

    /**
     * Returns true when the URL was handled here and the WebView must not load it, and false to
     * let the WebView go on.
     */
    public final boolean shouldHandleUrl(String url) {
        if (url == null) {
            return false;
        }
        Log.d("WebViewActivity", "shouldOverrideUrlLoading: " + url);
        if (StringsKt.startsWith(url, "http://", false) ||
            StringsKt.startsWith(url, "https://", false) ||
            StringsKt.startsWith(url, "about:", false) ||
            StringsKt.startsWith(url, "javascript:", false) ||
            StringsKt.startsWith(url, "data:", false) ||
            StringsKt.startsWith(url, "file:", false) ||
            StringsKt.startsWith(url, "blob:", false)) {
            return false;
        }
        if (StringsKt.startsWith(url, "miaoban://", false)) {
            activity.handleCustomUrl(url);
            return true;
        }
        // The return value of openExternalScheme decides whether the WebView still tries to load
        // the URL.
        if (StringsKt.startsWith(url, "alipays://", true)) {
            return activity.openExternalScheme(url);
        }
        if (StringsKt.startsWith(url, "alipayjsapi://", true)) {
            activity.finish();
            return true;
        }
        // Any other scheme is offered to the system; if starting it throws, for example because no
        // app handles it, false is returned and the WebView tries the URL itself.
        try {
            activity.startActivity(new android.content.Intent("android.intent.action.VIEW", android.net.Uri.parse(url)));
            return true;
        } catch (Exception exception) {
            Log.d("WebViewActivity", "无法处理协议: " + url);
            return false;
        }
    }

    @Override
    public final void onPageStarted(android.webkit.WebView view, String url, android.graphics.Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Readiness is reset so the activity treats the page as loading until onPageFinished sets
        // it again.
        activity.isPageReady = false;
        ActivityWebBinding binding = activity.getMBinding();
        // The binding may be null, so both views are null-checked; a new load hides any failure
        // view left from an earlier attempt.
        android.view.View webView = binding != null ? binding.webView : null;
        if (webView != null) {
            webView.setVisibility(android.view.View.VISIBLE);
        }
        ActivityWebBinding binding1 = activity.getMBinding();
        android.view.View loadFailView = binding1 != null ? binding1.llLoadFaild : null;
        if (loadFailView != null) {
            loadFailView.setVisibility(android.view.View.GONE);
        }
        Log.i("WebViewActivity", "WebView onPageStarted: " + url);
    }

    @Override
    public final void onPageFinished(android.webkit.WebView view, String url) {
        super.onPageFinished(view, url);
        // isPageReady becomes true before the later activity calls, and the load timer is stopped
        // before success is reported.
        activity.updateHeaderVisibilityForUrl(url);
        activity.isPageReady = true;
        activity.injectAlipayBridgeIfNeeded();
        activity.getViewModel().stopTimer();
        activity.getViewModel().onPageLoadSuccess();
        activity.startDashboardSyncIfNeeded();
        activity.flushPendingDashboardPayloads();
        activity.pushRingNameToH5IfNeeded();
        Log.i("WebViewActivity", "WebView onPageFinished: " + url);
    }

    @Override
    public final void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame failures count; errors for images, scripts or other subresources are
        // neither logged nor acted on here.
        if (request != null && request.isForMainFrame()) {
            StringBuilder sb = new StringBuilder("WebView onReceivedError: code=");
            sb.append(error != null ? Integer.valueOf(error.getErrorCode()) : null);
            sb.append(", desc=");
            sb.append(error != null ? error.getDescription() : null);
            Log.d("WebViewActivity", sb.toString());
            activity.localLoadFaild();
        }
    }

    @Override
    public final boolean onRenderProcessGone(android.webkit.WebView view, android.webkit.RenderProcessGoneDetail detail) {
        StringBuilder sb = new StringBuilder("WebView renderer gone. didCrash=");
        sb.append(detail != null ? Boolean.valueOf(detail.didCrash()) : null);
        Log.d("WebViewActivity", sb.toString());
        // Returning true reports the renderer loss as handled, so the app process is not killed
        // along with it.
        activity.localLoadFaild();
        return true;
    }

    @Override
    public final void onReceivedHttpError(android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // Needs a main-frame response with status 400 or more: a 404 page fails the load, but a
        // 404 script does not.
        if (request != null && request.isForMainFrame() && errorResponse != null && errorResponse.getStatusCode() >= 400) {
            StringBuilder sb = new StringBuilder("WebView onReceivedHttpError: status=");
            sb.append(errorResponse != null ? Integer.valueOf(errorResponse.getStatusCode()) : null);
            sb.append(", url=");
            sb.append(request.getUrl());
            Log.d("WebViewActivity", sb.toString());
            activity.localLoadFaild();
        }
    }

    @Override
    public final void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
        Log.d("WebViewActivity", "WebView onReceivedSslError: " + error);
        // Pages with an invalid certificate are not loaded
        if (handler != null) {
            handler.cancel();
        }
    }
}
