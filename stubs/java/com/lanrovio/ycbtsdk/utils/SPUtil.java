// Stand-in for the ring SDK's preference helper (com.lanrovio.ycbtsdk.utils.SPUtil), which is not in
// the tree: the one member the program calls, on the application's SharedPreferences.
package com.lanrovio.ycbtsdk.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public final class SPUtil {
    private SPUtil() {
    }

    public static void remove(String key) {
        Utils.getApp().getSharedPreferences("ycbt_sp", Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
