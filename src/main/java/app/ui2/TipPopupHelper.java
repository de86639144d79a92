/*
 * Shows a full-width, non-focusable tip banner pinned to the top of an activity's window, and
 * removes it. The window and a pending dismiss task live in static fields, so at most one tip
 * exists at a time. showTip calls dismiss first to replace any earlier tip, and dismiss can be
 * called from elsewhere, as the permission flow does.
 */
package app.ui2;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import android.util.Log;

public abstract class TipPopupHelper {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static PopupWindow popupWindow;
    public static Runnable dismissTask;
    public static int dpToPx(FragmentActivity activity, int dp) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 12dp at density 2.625 gives 31.5 + 0.5 = 32.0, so 32px.
        return (int) (dp * density + 0.5f);
    }
    public static void dismiss() {
        Runnable deferredAction = dismissTask;
        // A scheduled dismiss task is removed from the handler and forgotten before the window
        // itself is closed.
        if (deferredAction != null) {
            handler.removeCallbacks(deferredAction);
            dismissTask = null;
        }
        PopupWindow window = popupWindow;
        if (window != null) {
            // Any throwable from dismiss is only logged, and the field is cleared either way so
            // the next call starts fresh.
            try {
                window.dismiss();
            } catch (Throwable e) {
                Log.e("TipPopupHelper", "dismiss failed", e);
            }
            popupWindow = null;
        }
    }
    // ================= 核心显示逻辑 =================

    public static void showTip(FragmentActivity activity, String text) {
        // These early returns come before dismiss, so a null, finishing or destroyed activity
        // leaves any existing tip in place.
        if (activity == null || activity.isFinishing()) return;
        if (activity.isDestroyed()) return;
        dismiss();

        // 1. 布局容器
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#F5F5F5"));

        // 2. 设置内边距
        // 获取状态栏高度
        int statusBarHeight = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the system dimen is not found, getIdentifier returns 0 and the status bar height
        // stays 0, so the top padding is just 12dp.
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }

        // paddingTop = 状态栏高度 + 12dp
        int paddingTop = statusBarHeight + dpToPx(activity, 12);

        layout.setPadding(dpToPx(activity, 16), paddingTop, dpToPx(activity, 16), dpToPx(activity, 12));

        // 3. 内容
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(14);
        layout.addView(textView);

        // 4. 创建 PopupWindow
        popupWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false);

        // Clipping is off so the popup, shown at Y=0, can extend under the status bar, and the
        // extra top padding keeps the text below it.
        popupWindow.setClippingEnabled(false);
        popupWindow.setElevation(10f);

        // popupWindow stays assigned even if showing fails, so a later dismiss still clears it.
        try {
            // 【关键】从 Y=0 开始覆盖
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
