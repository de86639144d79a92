/*
 * Reacts to connectivity-change broadcasts by showing or hiding a global no-network toast through
 * ErrorTips. onReceive reads the NetworkInfo extra from the intent. A connected and available
 * Wi-Fi or mobile network dismisses the toast. Any other state shows it, but only when NetUtils
 * also reports no connection. getConnectionType only builds the label used in the log lines.
 */
package com.pelledor.smartbox.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.fy.baselibrary.base.BaseApplication;
import com.fy.baselibrary.utils.NetUtils;
import com.fy.baselibrary.utils.notify.ErrorTips;
import com.pelledor.smartbox.R;

public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null) {
                if (NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        Log.i("TAG", getConnectionType(networkInfo.getType()) + "连上");
                        ErrorTips.INSTANCE.dismissToast();
                    }
                } else {
                    // The extra describes only the network that changed, so connectivity is
                    // checked again to avoid raising the toast while another network is still up.
                    if (!NetUtils.isConnected()) {
                        ErrorTips.INSTANCE.initToast(BaseApplication.getAppContext(), BaseApplication.getAppContext().getString(R.string.no_network), true);
                    }
                    Log.i("TAG", getConnectionType(networkInfo.getType()) + "断开");
                }
            }
        }
    }

    private String getConnectionType(int type) {
        // Any type other than mobile or Wi-Fi yields an empty label.
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "4G网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI网络";
        }
        return connType;
    }
}
