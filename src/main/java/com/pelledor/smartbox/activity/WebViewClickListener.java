/*
 * Sends a click on one of the WebView screen's buttons to a static WebViewActivity handler picked
 * by an index fixed at construction, forwarding the clicked view.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

/**
 * WebView 页面按钮的点击监听，按 index 分发：
 * - 0 onReloadClick
 * - 1 onHealthRecordClick
 * - 其它 onHeaderBackClick
 */
public final class WebViewClickListener implements View.OnClickListener {
    public final int index;
    public final WebViewActivity activity;
    public WebViewClickListener(WebViewActivity webViewActivity, int index) {
        this.index = index;
        this.activity = webViewActivity;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        WebViewActivity webViewActivity = this.activity;
        switch (index) {
            case 0:
                WebViewActivity.onReloadClick(webViewActivity, view);
                return;
            case 1:
                WebViewActivity.onHealthRecordClick(webViewActivity, view);
                return;
            // Any index other than 0 or 1 is treated as the header back button.
            default:
                WebViewActivity.onHeaderBackClick(webViewActivity, view);
                return;
        }
    }
}
