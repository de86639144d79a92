/*
 * Connects a WebView's chrome events to WebViewActivity and changes the activity's isPageReady,
 * toLoad, pendingPermissionRequest and fileChooserCallback fields. Load progress starts and stops
 * the activity's load timer and runs queued JavaScript and the post-load pushes. Console messages
 * are logged. Permission requests go to the UI thread, and cancelled ones are cleared. The page
 * title can fill the header, and a file chooser request replaces any earlier callback.
 */
package com.pelledor.smartbox.activity;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pelledor.smartbox.databinding.ActivityWebBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WebViewChromeClient extends WebChromeClient {

    public final WebViewActivity activity;
    /**
     * Binding for the activity's layout, used only to reach the header title view.
     */
    public final ActivityWebBinding binding;

    public WebViewChromeClient(WebViewActivity activity2, ActivityWebBinding activityWebBinding) {
        this.activity = activity2;
        this.binding = activityWebBinding;
    }

    @Override
    public void onCloseWindow(WebView webView) {
        super.onCloseWindow(webView);
        WebViewActivity webViewActivity = this.activity;

        // The activity finishes only when its HTML content is not blank. Otherwise
        // closing the window leaves the screen open.
        if (!StringsKt.isBlank(webViewActivity.getHtmlContent())) {
            webViewActivity.finish();
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Null messages are not logged but still go to super.
        if (consoleMessage != null) {
            String sb = "WebConsole[" + consoleMessage.messageLevel() + "] " + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + " - " + consoleMessage.message();

            Log.d("WebConsole", sb);
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onPermissionRequest(final PermissionRequest pr) {

        // A null request goes straight to the default handling.
        if (pr == null) {
            super.onPermissionRequest(null);
            return;
        }

        final WebViewActivity activity = this.activity;
        // Non-null requests skip super; they are handled on the UI thread by a CallRunnable given
        // the activity and the request.
        activity.runOnUiThread(new CallRunnable(activity, pr, 4));

    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        super.onPermissionRequestCanceled(permissionRequest);

        final WebViewActivity webViewActivity = this.activity;

        // The held request is cleared only when it is the cancelled one.
        // Otherwise a different pending request stays in place.
        if (Intrinsics.areEqual(webViewActivity.pendingPermissionRequest, permissionRequest)) {
            webViewActivity.pendingPermissionRequest = null;
        }

    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {

        final WebViewActivity webViewActivity = this.activity;

        // Progress 0 marks the page not ready and starts the load timer. Values from 1 to 99
        // change no activity state.
        if (newProgress == 0) {
            webViewActivity.isPageReady = false;
            webViewActivity.getViewModel().startLoadTimer();
        } else if (newProgress == 100) {

            webViewActivity.isPageReady = true;
            // toLoad flips on each completion, so starting from false the first 100 only sets it,
            // and the second runs executeJs and clears it again.
            if (webViewActivity.toLoad) {
                webViewActivity.executeJs();
                webViewActivity.toLoad = false;
            } else {
                webViewActivity.toLoad = true;
            }

            // These calls run after isPageReady is set, so they act on a page marked ready. They
            // run on every completion, not only the first.
            webViewActivity.injectAlipayBridgeIfNeeded();
            webViewActivity.flushPendingDashboardPayloads();
            webViewActivity.pushRingNameToH5IfNeeded();
            // The timer is stopped before success is reported, so a completed load does not also
            // count as a timeout.
            webViewActivity.getViewModel().stopTimer();
            webViewActivity.getViewModel().onPageLoadSuccess();

        }
        super.onProgressChanged(webView, newProgress);

    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        WebViewActivity webViewActivity = this.activity;

        // The page title is shown only when there is no health visit header, no dashboard sync,
        // and the ring name is blank. A null title falls back to a fixed label.
        if (!webViewActivity.getShowHealthVisitHeader() && !webViewActivity.getEnableDashboardSync() && StringsKt.isBlank(webViewActivity.currentRingName)) {
            binding.webHeader.tvTitle.setText(title == null ? "技能详情" : title);
        }

    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
        WebViewActivity webViewActivity = this.activity;
        // Cancel any chooser that is still waiting before accepting the new one
        ValueCallback valueCallback = webViewActivity.fileChooserCallback;
        if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
        }
        // The new callback is kept on the activity so the chooser's result can later be delivered
        // through it.
        webViewActivity.fileChooserCallback = filePathCallback;
        // The returned boolean tells WebView whether the callback will be answered. Returning
        // false lets WebView apply its default behaviour.
        return webViewActivity.openWebFileChooser(fileChooserParams);
    }
}
