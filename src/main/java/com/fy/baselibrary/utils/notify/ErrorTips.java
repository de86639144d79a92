/*
 * Shows one floating text banner in a system overlay window at the top of the screen and reuses it
 * across calls. initToast builds and styles a TextView the first time and hands it to
 * createFloatView, which adds it to the WindowManager. Later calls, while that view exists, only
 * replace its text. dismissToast removes the view and clears toastView and isShowing, so the next
 * initToast builds a new one. Because of this, a different bgStyle only takes effect after a
 * dismissal.
 */
package com.fy.baselibrary.utils.notify;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fy.baselibrary.R;
import com.fy.baselibrary.base.BaseApplication;
import com.fy.baselibrary.utils.DpUtils;

/**
 * The single enum constant holds the one shared banner view and its window manager for the whole
 * process.
 */
public enum ErrorTips {
    INSTANCE;

    private final String TAG = ErrorTips.class.getSimpleName();
    /**
     * Kept from createFloatView so that dismissToast removes the view from the same window manager
     * it was added to.
     */
    private WindowManager mWindowManager;
    private TextView toastView;
    private boolean isShowing = false;

    public void initToast(Context context, CharSequence s, boolean bgStyle) {
        // A view is built only when none exists. An existing view keeps its first background and
        // styling and only gets new text.
        if (toastView == null) {
            // 10 dp of padding on every side, converted to pixels with the application context.
            int padding = DpUtils.dp2px(BaseApplication.getAppContext(), 10.0F);
            toastView = new TextView(context);
            if (bgStyle) {
                toastView.setBackgroundResource(R.color.bg);
            } else {
                toastView.setBackgroundResource(R.color.toast_bg);
            }
            toastView.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.white));
            toastView.setTextSize(16);
            toastView.setGravity(Gravity.CENTER);
            toastView.setPadding(padding, padding, padding, padding);
            toastView.setText(s);
            toastView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // If adding the window fails, toastView is cleared, so the next call builds and adds it
            // again.
            createFloatView(context, toastView);
        } else {
            toastView.setText(s);
        }
    }

    private boolean isShow() {
        return isShowing;
    }

    private void createFloatView(Context context, View view) {
        // The window manager comes from the application context of whatever context is passed in.
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // Android 8.0 (API 26) and later need TYPE_APPLICATION_OVERLAY for app overlay windows,
        // and older releases use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        params.format = PixelFormat.RGBA_8888;
        params.format = PixelFormat.TRANSLUCENT;
        // The window is neither focusable nor touch-modal, so key input and touches outside the
        // banner still reach the windows below it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.windowAnimations = R.style.error_tips_anim;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the banner spans the full width and its
        // height wraps the text.
        params.width = -1;
        params.height = -2;
        params.x = 0;
        params.y = 0;

        try {
            // isShowing becomes true only after addView returns without throwing.
            mWindowManager.addView(view, params);
            isShowing = true;
        } catch (Exception e) {
            Log.d(TAG, "悬浮助手创建失败" + e.getMessage());
            toastView = null;
        }
    }

    /**
     * 移除浮标
     */
    public void dismissToast() {
        // Does nothing when no view was added or it was already removed. If removeView throws,
        // toastView and isShowing keep their values.
        if (mWindowManager != null && toastView != null) {
            try {
                mWindowManager.removeView(toastView);
                toastView = null;
                isShowing = false;
            } catch (Exception e) {
            }
        }
    }
}
