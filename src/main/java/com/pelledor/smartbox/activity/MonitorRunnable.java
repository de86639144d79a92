/*
 * Performs one monitor-session UI step on MonitorOperationActivity, chosen by the action code. The
 * steps are: hide the operation views, close the session with a remote-closed toast, close it
 * silently, report a failed connection, or mark the monitor view open. Several cases change state
 * owned by the activity, namely its conference stream field, switch state and view open state.
 */
package com.pelledor.smartbox.activity;

import com.pelledor.baselibrary.network.utils.CommonUiHelper;
import com.pelledor.smartbox.R;

public final class MonitorRunnable implements Runnable {

    public final int action;

    public final MonitorOperationActivity activity;

    public MonitorRunnable(MonitorOperationActivity monitorOperationActivity, int i) {
        this.action = i;
        this.activity = monitorOperationActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MonitorOperationActivity.hideOperationViews(this.activity);
                break;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
                CommonUiHelper.showToast(this.activity.getString(R.string.monitor_remote_closed));
                // The stream is cleared before closing only in this case, while code 2 shows the
                // same toast but leaves the stream field set.
                this.activity.emConferenceStream = null;
                this.activity.closeMonitorSession();
                break;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
                CommonUiHelper.showToast(this.activity.getString(R.string.monitor_remote_closed));
                this.activity.closeMonitorSession();
                break;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.closeMonitorSession();
                break;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
                CommonUiHelper.showToast(this.activity.getString(R.string.monitor_connect_failed));
                // On a failed connect both the switch and the view state go back to closed, so the
                // screen doesn't show a monitor as open.
                this.activity.resetSwitchChecked(false);
                this.activity.monitorViewOpenStateChange(false);
                break;
            // Any code above 4 or below 0 marks the monitor view open.
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.monitorViewOpenStateChange(true);
                break;
        }
    }
}
