/*
 * Switches between day and night themes, keeping the choice as a boolean under isNightMode in the
 * "baseSpf" store. switchNightMode flips the stored flag and recreates the activity. setNightMode
 * applies whatever flag is currently saved.
 */
package com.fy.baselibrary.utils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.fy.baselibrary.utils.cache.SpfAgent;

/**
 * 夜间模式跳转
 */

public class NightModeUtils {


    /**
     * Key of the night-mode flag inside the "baseSpf" preferences.
     */
    public static final String isNightMode = "isNightMode";

    private NightModeUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 开关模式
     */
    public static void switchNightMode(AppCompatActivity activity) {
        boolean nightMode = SpfAgent.getBoolean("baseSpf",isNightMode);
        // A stored true means night is active now, so the toggle applies day, and the reverse.
        if (nightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        // Saves the inverted flag so that later setNightMode calls apply the mode just chosen.
        new SpfAgent("baseSpf").saveBoolean(isNightMode, !nightMode).commit(false);
        // Rebuilds the activity so its views pick up the new theme.
        activity.recreate();
    }

    /**
     * 设置当前状态
     */
    public static void setNightMode() {
        boolean isNight = SpfAgent.getBoolean("baseSpf",isNightMode);
        if (isNight){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }
}
