/*
 * Reports whether the device's GPS location provider is switched on, by asking the system
 * LocationManager.
 */
package com.fy.baselibrary.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * GPS 工具
 */

public class GpsUtil {

    //验证是否打开GPS
    public static boolean checkGPSIsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }
}
