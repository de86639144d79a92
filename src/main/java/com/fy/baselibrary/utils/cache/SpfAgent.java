package com.fy.baselibrary.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.fy.baselibrary.base.BaseApplication;

/**
 * SharedPreferences by file name: read a boolean, or chain saves and commit them (commit(true)
 * writes at once, commit(false) in the background).
 */
public class SpfAgent {
    private final SharedPreferences.Editor editor;

    public SpfAgent(String spfName) {
        editor = prefs(spfName).edit();
    }

    private static SharedPreferences prefs(String spfName) {
        return BaseApplication.getAppContext().getSharedPreferences(spfName, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String spfName, String key) {
        return prefs(spfName).getBoolean(key, false);
    }

    public SpfAgent saveBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    public void commit(boolean isSync) {
        if (isSync) editor.commit();
        else editor.apply();
    }
}
