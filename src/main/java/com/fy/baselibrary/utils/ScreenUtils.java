/*
 * Reads screen and system-bar sizes in pixels from the application's resources. The bar heights
 * come from the platform's own dimension resources, looked up by name.
 */
package com.fy.baselibrary.utils;

import android.content.res.Resources;

import com.fy.baselibrary.base.BaseApplication;

/**
 * Screen height, status bar height and navigation bar height in px.
 */
public class ScreenUtils {

    public static int getScreenHeight() {
        return BaseApplication.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusHeight() {
        return dimen("status_bar_height");
    }

    public static int getNavigationHeight() {
        return dimen("navigation_bar_height");
    }

    private static int dimen(String name) {
        Resources res = BaseApplication.getAppContext().getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier gives 0 for a missing resource name, and that case yields a height of 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
