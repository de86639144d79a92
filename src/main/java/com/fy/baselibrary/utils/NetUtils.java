/*
 * Answers network questions from the connectivity and Wi-Fi system services. activeInfo is the
 * shared lookup behind hasNetwork and isWifi. It returns null when the service or the active
 * network is absent, and both methods treat null as false. isConnected and getWiFiName use the
 * application context from BaseApplication.
 */
package com.fy.baselibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.fy.baselibrary.base.BaseApplication;

/**
 * Network state: connected at all, on Wi-Fi, and the Wi-Fi's name.
 */
public class NetUtils {

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        return hasNetwork(BaseApplication.getAppContext());
    }

    public static boolean hasNetwork(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String getWiFiName() {
        WifiManager wm = (WifiManager) BaseApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null) return "";
        // Strips one pair of surrounding double quotes, so "Home" becomes Home. A lone quote
        // character is returned unchanged because its length is not above 1.
        return ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() > 1 ? ssid.substring(1, ssid.length() - 1) : ssid;
    }
}
