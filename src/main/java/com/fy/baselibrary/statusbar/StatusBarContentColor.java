package com.fy.baselibrary.statusbar;

import android.app.Activity;
import android.view.View;

/**
 * Status bar content colour: dark icons/text on a light bar (isDark) or light ones on a dark
 * bar; isFullScreen lets the layout draw behind the status bar.
 */
public class StatusBarContentColor {

    public static void setStatusTextColor(Activity activity, boolean isDark, boolean isFullScreen) {
        if (activity == null) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (isDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (isFullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        decor.setSystemUiVisibility(flags);
    }
}
