/*
 * Routes an activity-result callback to MonitorOperationActivity. Code 0 treats the result as a
 * Boolean storage-permission grant, and any other code treats it as ResultData from a screenshot
 * request.
 */
package com.pelledor.smartbox.activity;

import activityresult.ResultCallback;
import activityresult.ResultData;

public final class MonitorOperationCallback implements ResultCallback {

    public final int action;

    public final MonitorOperationActivity activity;

    public MonitorOperationCallback(MonitorOperationActivity monitorOperationActivity, int i) {
        this.action = i;
        this.activity = monitorOperationActivity;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.action) {
            case 0:
                // The cast assumes this code was registered for a Boolean result, and any other
                // type throws ClassCastException.
                MonitorOperationActivity.onStoragePermissionResult(this.activity, (Boolean) obj);
                break;
            default:
                MonitorOperationActivity.onScreenshotResult(this.activity, (ResultData) obj);
                break;
        }
    }
}
