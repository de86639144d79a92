package com.pelledor.smartbox.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Small helpers of the older screens: a phone number shown with its middle digits hidden, the
 * window dimmed behind a popup, and the overlay ("float window") permission.
 */
public class Utils {

    /** Shows 13812345678 as 138****5678; other texts as they are. */
    public static void HintPhone(String phone, TextView textView) {
        if (textView == null) return;
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            textView.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        } else {
            textView.setText(phone);
        }
    }

    /** Sets the activity window's alpha (1 = opaque), used to dim it behind a popup. */
    public static void backgroundAlpha(float alpha, Activity activity) {
        if (activity == null) return;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /** Opens the system page where the user grants this app the overlay permission. */
    public static void applyCommonPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** Whether the overlay permission is granted; if not, asks for it. */
    public static boolean getFloatPermissionStatus(Activity activity) {
        boolean granted = Settings.canDrawOverlays(activity);
        if (!granted) applyCommonPermission(activity);
        return granted;
    }
}
