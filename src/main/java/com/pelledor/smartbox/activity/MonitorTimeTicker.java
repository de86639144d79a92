/*
 * A self-rescheduling task that writes the current date and time into the monitoring screen's time
 * label, reposting itself so it runs about once a second for as long as the activity's monitoring
 * flag stays true.
 */
package com.pelledor.smartbox.activity;

import com.pelledor.smartbox.R;

import java.util.Date;

public final class MonitorTimeTicker implements Runnable {
    public final MonitorOperationActivity activity;

    public MonitorTimeTicker(MonitorOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MonitorOperationActivity activity = this.activity;
        // Returning without reposting ends the loop, so restarting it later means posting the
        // ticker again.
        if (!activity.isOpenMontior) {
            return;
        }
        activity.getMBinding().tvTime
                .setText(activity.getString(R.string.monitor_live_time, new Date()));
        // Refresh the shown time every second while monitoring is open
        activity.uiHandler.postDelayed(this, 1000L);
    }
}
