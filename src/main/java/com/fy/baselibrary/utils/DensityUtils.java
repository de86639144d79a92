package com.fy.baselibrary.utils;

import com.fy.baselibrary.base.BaseApplication;

/**
 * dp to px on the application's display.
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return DpUtils.dp2px(BaseApplication.getAppContext(), dp);
    }
}
