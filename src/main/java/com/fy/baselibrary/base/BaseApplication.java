package com.fy.baselibrary.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The base library's application: getAppContext() is the running application's context.
 */
public class BaseApplication extends Application {

    public static Context getAppContext() {
        return Utils.getApp();
    }
}
