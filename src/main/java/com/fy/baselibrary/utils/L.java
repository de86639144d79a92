package com.fy.baselibrary.utils;

import android.util.Log;

/**
 * Tagged log lines (debug and error).
 */
public class L {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
