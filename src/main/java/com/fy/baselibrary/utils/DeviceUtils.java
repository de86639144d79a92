/*
 * Reads the device model and maker from Build; the maker is lower-cased, and null becomes empty.
 */
package com.fy.baselibrary.utils;

import android.os.Build;

/**
 * The phone's model and maker.
 */
public class DeviceUtils {

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceMake() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
    }
}
