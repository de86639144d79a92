/*
 * Fills in one of two dialogs shown by the splash screen, chosen by an integer code. Both get a
 * white rounded-rectangle background on the user_layout view and handlers for confirm and cancel.
 * Code 0 also lets the activity fill the tv_user_content text and wires PrivacyDialogClickListener
 * codes 0 and 1, while any other code uses codes 2 and 3.
 */
package com.pelledor.smartbox.activity;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.pelledor.baselibrary.ui.dialog.CommonDialog;
import com.pelledor.smartbox.R;

import android.graphics.Color;

import dialogview.ViewHolder;

import kotlin.jvm.internal.Intrinsics;

import listener.ViewConvertListener;

public final class SplashDialogBinder extends ViewConvertListener {
    public final int action;
    public final SplashActivity activity;

    public SplashDialogBinder(SplashActivity splashActivity, int action) {
        this.action = action;
        this.activity = splashActivity;
    }

    @Override
    public final void convertView(ViewHolder holder, CommonDialog baseDialog) {
        int action = this.action;
        SplashActivity splashActivity = this.activity;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(baseDialog, "dialog");
                GradientDrawable shapeBuilder = new GradientDrawable();
                shapeBuilder.setShape(GradientDrawable.RECTANGLE);
                shapeBuilder.setColor(Color.WHITE);
                // GradientDrawable takes the radius in raw pixels, so 24 is not scaled for screen
                // density.
                shapeBuilder.setCornerRadius(24.0f);
                holder.getView(R.id.user_layout).setBackground(shapeBuilder);
                View contentView = holder.getView(R.id.tv_user_content);
                Intrinsics.checkNotNullExpressionValue(contentView, "getView(...)");
                // Only code 0 asks the activity to fill the content text; the other dialog keeps
                // whatever its layout provides.
                splashActivity.showAppend((TextView) contentView);
                // Confirm and cancel each get their own listener code, and each listener gets the
                // dialog and the activity.
                holder.setOnClickListener(R.id.tv_confirm, new PrivacyDialogClickListener(baseDialog, splashActivity, 0));
                holder.setOnClickListener(R.id.tv_cancel, new PrivacyDialogClickListener(baseDialog, splashActivity, 1));
                return;
            default:
                Intrinsics.checkNotNullParameter(baseDialog, "dialog");
                GradientDrawable shapeBuilder2 = new GradientDrawable();
                shapeBuilder2.setShape(GradientDrawable.RECTANGLE);
                shapeBuilder2.setColor(Color.WHITE);
                shapeBuilder2.setCornerRadius(24.0f);
                holder.getView(R.id.user_layout).setBackground(shapeBuilder2);
                // The second dialog reuses the same view ids but maps confirm and cancel to
                // listener codes 2 and 3.
                holder.setOnClickListener(R.id.tv_confirm, new PrivacyDialogClickListener(baseDialog, splashActivity, 2));
                holder.setOnClickListener(R.id.tv_cancel, new PrivacyDialogClickListener(baseDialog, splashActivity, 3));
                return;
        }
    }
}
