/*
 * Wraps one parameterless action of the WebView screen, selected by an index fixed at
 * construction, so it can be posted as a Runnable.
 */
package com.pelledor.smartbox.activity;

/**
 * WebView 页面相关回调切回主线程执行，按 index 分发：
 * - 0 showRealNameDialog
 * - 1 WebView 可后退则后退，否则关闭页面
 * - 2 localLoadFaild
 * - 3 finish
 * - 4 handleWebBack
 * - 其它 pushMeasureStateToH5(0)
 */
public final class WebViewActionRunnable implements Runnable {
    public final int index;
    public final WebViewActivity activity;
    public WebViewActionRunnable(WebViewActivity webViewActivity, int index) {
        this.index = index;
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        int index = this.index;
        WebViewActivity webViewActivity = this.activity;
        switch (index) {
            case 0:
                webViewActivity.showRealNameDialog();
                return;
            case 1:
                // Goes back in page history first; only when the WebView has nothing to go back to
                // does the screen close.
                if (webViewActivity.getMBinding().webView.canGoBack()) {
                    webViewActivity.getMBinding().webView.goBack();
                    return;
                } else {
                    webViewActivity.finish();
                    return;
                }
            case 2:
                webViewActivity.localLoadFaild();
                return;
            case 3:
                webViewActivity.finish();
                return;
            case 4:
                webViewActivity.handleWebBack();
                return;
            // Any index above 4 pushes measure state 0 to the page, so unknown indexes are not
            // rejected.
            default:
                webViewActivity.pushMeasureStateToH5(0);
                return;
        }
    }
}
