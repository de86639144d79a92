/*
 * Builds intents that open WebViewActivity and passes the id, the URL and the display options as
 * extras under fixed key names; createHtmlIntent returns its intent, while startWebView starts the
 * activity itself.
 */
package com.pelledor.smartbox.activity;

import kotlin.jvm.internal.Intrinsics;

public class WebViewLauncher {

    // Default-argument bridge: the mask selects which defaults replace the omitted arguments
    public static void startWebView$default(WebViewLauncher webViewLauncher, android.content.Context context, String id, String url, int defaultMask) {
        // With bit 16 set the ring name is an empty string, and with bit 32 set the native header
        // is shown, so mask 48 gives both; dashboard sync is always passed as false here.
        String ringName = (defaultMask & 16) != 0 ? "" : null;
        boolean showNativeHeader = (defaultMask & 32) != 0;
        webViewLauncher.getClass();
        startWebView(context, id, url, false, ringName, showNativeHeader);
    }

    /**
     * Returns an intent without starting it; the intent shows inline HTML, with about:blank as the
     * URL, "0" as the skill id and a fixed title string.
     */
    public static android.content.Intent createHtmlIntent(com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity context, String htmlContent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(htmlContent, "htmlContent");
        android.content.Intent intent = new android.content.Intent(context, WebViewActivity.class);
        intent.putExtra("keySkillId", "0");
        intent.putExtra("keyWebUrl", "about:blank");
        intent.putExtra("keyHtmlContent", htmlContent);
        intent.putExtra("keyHtmlTitle", "支付宝支付");
        return intent;
    }

    public static void startWebView(android.content.Context context, String id, String url, boolean enableDashboardSync, String ringName, boolean showNativeHeader) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(url, "url");
        // A null for any of the four checked arguments throws before any intent is built or
        // started.
        Intrinsics.checkNotNullParameter(ringName, "ringName");
        android.content.Intent intent = new android.content.Intent(context, WebViewActivity.class);
        intent.putExtra("keySkillId", id);
        intent.putExtra("keyWebUrl", url);
        intent.putExtra("keyEnableDashboardSync", enableDashboardSync);
        intent.putExtra("keyRingName", ringName);
        intent.putExtra("keyShowNativeHeader", showNativeHeader);
        context.startActivity(intent);
    }
}
