/*
 * Runs one of three hand-offs to SmartBleSyncManager, chosen by action: 0 forwards dashboard data,
 * 1 posted data, and any other value posted text.
 */
package com.pelledor.smartbox.bluetooth;

import android.util.Log;

public final class DispatchRunnable implements Runnable {
    public final int action;
    public final String payload;

    public DispatchRunnable(String str, int i) {
        this.action = i;
        this.payload = str;
    }

    @Override
    public final void run() {
        int i = this.action;
        String str = this.payload;
        // Action 0 is dropped unless the dashboard is active. When it is active, the payload is
        // logged but forwarded only if a dashboard callback is set.
        if (i == 0) {
            if (RingBleBusinessClient.dashboardActive) {
                Log.d("RingBleBusinessClient", str);
                if (RingBleBusinessClient.dashboardCallback != null) {
                    SmartBleSyncManager.INSTANCE.dispatchDashboardData(str);
                }
            }
        } else if (i == 1) {
            SmartBleSyncManager.processPostedData(str);
        } else {
            SmartBleSyncManager.processPostedText(str);
        }
    }
}
