/*
 * Click listener for the four entries of MedicalHealthView: the variant chosen at construction
 * selects a string code from 21 to 24, which is passed to WebViewLauncher.startWebView using the
 * owner view's context. The page URL and the other arguments are the same in every branch, so only
 * the code changes.
 */
package com.pelledor.smartbox.widget;

import android.content.Context;
import android.view.View;

import com.pelledor.smartbox.activity.WebViewLauncher;

import kotlin.jvm.internal.Intrinsics;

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
        // The owner is only read as a View, and only its context is used.
        View medicalHealthView = this.owner;
        // Variants 0, 1 and 2 map to codes 21, 22 and 23; 3 and any other value map to 24.
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(medicalHealthView, "this$0");
                Context context = medicalHealthView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // The false, empty-string and true arguments are the same in all four branches, so
                // a change to one of them must be repeated in each.
                WebViewLauncher.startWebView(context, "21", "https://h5.vendor.example/health_screen/skill/skill.html", false, "", true);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(medicalHealthView, "this$0");
                Context context = medicalHealthView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                WebViewLauncher.startWebView(context, "22", "https://h5.vendor.example/health_screen/skill/skill.html", false, "", true);
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(medicalHealthView, "this$0");
                Context context = medicalHealthView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                WebViewLauncher.startWebView(context, "23", "https://h5.vendor.example/health_screen/skill/skill.html", false, "", true);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(medicalHealthView, "this$0");
                Context context = medicalHealthView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                WebViewLauncher.startWebView(context, "24", "https://h5.vendor.example/health_screen/skill/skill.html", false, "", true);
                return;
            }
        }
    }
}
