/*
 * Stand-in for the chat SDK's network helper (hyphenate com.hyphenate.util.NetUtils). The AAR's
 * class is old bytecode that fails verification when loaded under Robolectric, so the connection
 * listener's reconnect check crashed. This asks Android's ConnectivityManager, as the SDK does.
 * Only the members the program calls.
 */
package com.hyphenate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {
    public static boolean hasNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
