package com.pelledor.smartbox.activity;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.pelledor.baselibrary.ui.dialog.CommonDialog;
import com.pelledor.smartbox.R;

import o6.c_2;

/**
 * Action 0 fills the user content text and wires listener actions 0 and 1. Any other action skips
 * the text and wires actions 2 and 3.
 */
public final class SplashDialogBinder extends c_2 {
    public final int action;
    public final SplashActivity activity;

    public SplashDialogBinder(SplashActivity splashActivity, int action) {
        this.action = action;
        this.activity = splashActivity;
    }

    @Override
    public final void a(n6.a_2 holder, CommonDialog baseDialog) {
        int action = this.action;
        SplashActivity splashActivity = this.activity;
        switch (action) {
            case 0:
                z4.a_2.s(baseDialog, "dialog");
                // The corner radius is in pixels. The cast fails unless the builder's drawable is
                // a GradientDrawable.
                r5.w_2 shapeBuilder = new r5.w_2(1);
                shapeBuilder.b();
                shapeBuilder.c();
                ((GradientDrawable) shapeBuilder.f).setCornerRadius(24.0f);
                holder.a(R.id.user_layout).setBackground((GradientDrawable) shapeBuilder.f);
                // The dialog layout must contain tv_user_content as a TextView, or the cast
                // throws.
                View contentView = holder.a(R.id.tv_user_content);
                z4.a_2.r(contentView, "getView(...)");
                splashActivity.showAppend((TextView) contentView);
                // Confirm and cancel map to listener actions 0 and 1 here, and to 2 and 3 in the
                // other branch.
                holder.b(R.id.tv_confirm, new SplashDialogClickListener(baseDialog, splashActivity, 0));
                holder.b(R.id.tv_cancel, new SplashDialogClickListener(baseDialog, splashActivity, 1));
                return;
            default:
                z4.a_2.s(baseDialog, "dialog");
                r5.w_2 shapeBuilder2 = new r5.w_2(1);
                shapeBuilder2.b();
                shapeBuilder2.c();
                ((GradientDrawable) shapeBuilder2.f).setCornerRadius(24.0f);
                holder.a(R.id.user_layout).setBackground((GradientDrawable) shapeBuilder2.f);
                holder.b(R.id.tv_confirm, new SplashDialogClickListener(baseDialog, splashActivity, 2));
                holder.b(R.id.tv_cancel, new SplashDialogClickListener(baseDialog, splashActivity, 3));
                return;
        }
    }
}
