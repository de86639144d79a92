/*
 * Makes a clickable text span whose action code, fixed at construction, chooses which fixed web
 * page WebViewActivity opens on tap. Codes 0 and 1 open their pages from a SplashActivity, and any
 * other code opens a service-terms page from a ServiceHomeOrderActivity. For codes 0 and 1
 * updateDrawState leaves the paint alone, and otherwise it applies ClickableSpan's default link
 * styling.
 */
package com.pelledor.smartbox.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity;

public final class AgreementSpan extends ClickableSpan {

    public final int action;

    /**
     * Cast in onClick to SplashActivity or ServiceHomeOrderActivity depending on the action, so a
     * mismatched pairing throws ClassCastException on tap.
     */
    public final BaseKotlinActivity activity;

    public AgreementSpan(BaseKotlinActivity baseKotlinActivity, int i) {
        this.action = i;
        this.activity = baseKotlinActivity;
    }

    @Override
    public final void onClick(View widget) {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(widget, "widget");
                WebViewLauncher.startWebView$default(WebViewActivity.Companion, (SplashActivity) this.activity, "0", "https://www.vendor.example/user_agreement_app.html", 56);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(widget, "widget");
                WebViewLauncher.startWebView$default(WebViewActivity.Companion, (SplashActivity) this.activity, "0", "https://www.vendor.example/privacy_app.html", 56);
                break;
            default:
                Intrinsics.checkNotNullParameter(widget, "widget");
                WebViewLauncher.startWebView$default(WebViewActivity.Companion, (ServiceHomeOrderActivity) this.activity, "service_terms", "https://www.vendor.example/companio_privacy.html", 56);
                break;
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        switch (this.action) {
            case 0:
                // Skipping super leaves the paint as it is, so codes 0 and 1 get no link colour or
                // underline from the span.
                Intrinsics.checkNotNullParameter(ds, "ds");
                break;
            case 1:
                Intrinsics.checkNotNullParameter(ds, "ds");
                break;
            default:
                super.updateDrawState(ds);
                break;
        }
    }
}
