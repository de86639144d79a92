/*
 * Runnable for the scan screen's delayed tasks. Indexes 0 to 2 pick the connection phase timeout,
 * the list refresh and the scan-stop handler, and any other index starts the next scan cycle, each
 * handler receiving the stored activity.
 */
package com.pelledor.smartbox.activity;

public final class SmartScanTask implements Runnable {
    public final int index;
    public final SmartScanActivity activity;

    public SmartScanTask(SmartScanActivity smartScanActivity, int index) {
        this.index = index;
        this.activity = smartScanActivity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                SmartScanActivity.onConnectionPhaseTimeout(this.activity);
                return;
            case 1:
                SmartScanActivity.onRefreshListTimeout(this.activity);
                return;
            case 2:
                SmartScanActivity.onStopScanCycleTimeout(this.activity);
                return;
            default:
                SmartScanActivity.onNextScanCycleTimeout(this.activity);
                return;
        }
    }
}
