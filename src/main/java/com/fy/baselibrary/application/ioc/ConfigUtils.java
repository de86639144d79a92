package com.fy.baselibrary.application.ioc;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The base library's configuration: the application context.
 */
public class ConfigUtils {

    public static Context getAppCtx() {
        return Utils.getApp();
    }
}
