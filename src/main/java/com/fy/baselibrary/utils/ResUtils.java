package com.fy.baselibrary.utils;

import com.fy.baselibrary.base.BaseApplication;

/**
 * A string resource with its placeholders filled in.
 */
public class ResUtils {

    public static String getReplaceStr(int strId, Object... args) {
        return BaseApplication.getAppContext().getString(strId, args);
    }
}
