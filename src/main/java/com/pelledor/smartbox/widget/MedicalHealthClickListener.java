package com.pelledor.smartbox.widget;

import android.content.Context;
import android.view.View;

import com.pelledor.smartbox.activity.WebViewActivity;
import com.pelledor.smartbox.activity.WebViewLauncher;

import checks.ArgumentChecks;

/**
 * Opens the same web page for every variant, with a different id each time: 0 gives "21", 1 gives
 * "22", 2 gives "23", and any other value gives "24".
 */
public final class MedicalHealthClickListener implements View.OnClickListener {
    public final int variant;
    public final MedicalHealthView owner;

    public MedicalHealthClickListener(MedicalHealthView medicalHealthView, int i) {
        this.variant = i;
        this.owner = medicalHealthView;
    }

    @Override
    public final void onClick(View view) {
        int i = variant;
        View medicalHealthView = this.owner;
        switch (i) {
            case 0: {
                ArgumentChecks.checkNotNullParameter(medicalHealthView, "this$0");
                WebViewLauncher launcher = WebViewActivity.Companion;
                // The page is launched with the context the owning view was built with.
                Context context = medicalHealthView.getContext();
                ArgumentChecks.checkNotNullExpressionValue(context, "getContext(...)");
                WebViewLauncher.start(launcher, context, "21", "http://h5.vendor.example/health_screen/skill/skill.html", 56);
                return;
            }
            case 1: {
                ArgumentChecks.checkNotNullParameter(medicalHealthView, "this$0");
                WebViewLauncher launcher = WebViewActivity.Companion;
                Context context = medicalHealthView.getContext();
                ArgumentChecks.checkNotNullExpressionValue(context, "getContext(...)");
                WebViewLauncher.start(launcher, context, "22", "http://h5.vendor.example/health_screen/skill/skill.html", 56);
                return;
            }
            case 2: {
                ArgumentChecks.checkNotNullParameter(medicalHealthView, "this$0");
                WebViewLauncher launcher = WebViewActivity.Companion;
                Context context = medicalHealthView.getContext();
                ArgumentChecks.checkNotNullExpressionValue(context, "getContext(...)");
                WebViewLauncher.start(launcher, context, "23", "http://h5.vendor.example/health_screen/skill/skill.html", 56);
                return;
            }
            default: {
                ArgumentChecks.checkNotNullParameter(medicalHealthView, "this$0");
                WebViewLauncher launcher = WebViewActivity.Companion;
                Context context = medicalHealthView.getContext();
                ArgumentChecks.checkNotNullExpressionValue(context, "getContext(...)");
                // Every variant passes the same address and the same final argument, so only the
                // id changes between entries.
                WebViewLauncher.start(launcher, context, "24", "http://h5.vendor.example/health_screen/skill/skill.html", 56);
                return;
            }
        }
    }
}
