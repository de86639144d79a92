/*
 * Routes clicks on the monitor screen by an integer code, passing the clicked view: 0 closes and
 * finishes, 1 returns to the service centre, 2 toggles audio, and any higher code toggles the
 * controls on a single tap.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class MonitorClickListener implements View.OnClickListener {
    public final int action;
    public final MonitorOperationActivity activity;

    public MonitorClickListener(MonitorOperationActivity monitorOperationActivity, int action) {
        this.action = action;
        this.activity = monitorOperationActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MonitorOperationActivity monitorOperationActivity = this.activity;
        switch (action) {
            case 0:
                MonitorOperationActivity.onCloseAndFinish(monitorOperationActivity, view);
                return;
            case 1:
                MonitorOperationActivity.onBackToServiceCentre(monitorOperationActivity, view);
                return;
            case 2:
                MonitorOperationActivity.onAudioToggle(monitorOperationActivity, view);
                return;
            // Every code above 2, not only 3, shows or hides the controls.
            default:
                MonitorOperationActivity.onSingleTapToggleControls(monitorOperationActivity, view);
                return;
        }
    }
}
