/*
 * Holds an int value until run() is called, then delivers it to one of four static targets picked
 * by the action code.
 */
package com.pelledor.smartbox.activity;

import com.pelledor.smartbox.bluetooth.RingBleBusinessClient;
import com.pelledor.smartbox.bluetooth.SmartBleSyncManager;
import com.superrtc.mediamanager.EMediaManager;

public final class DispatchRunnable implements Runnable {

    public final int action;

    public final int value;

    /**
     * The arguments are (value, action), the reverse of the field order, so swapping them at a
     * call site silently changes which target runs.
     */
    public DispatchRunnable(int value, int action) {
        this.action = action;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        int value = this.value;
        switch (action) {
            case 0:
                SmartScanActivity.showRestartResult(value);
                return;
            case 1:
                // Measure-state updates are dropped, not queued, when the ring client is
                // disconnected or has no callback at the moment run() executes.
                if (RingBleBusinessClient.isConnected && RingBleBusinessClient.callback != null) {
                    SmartBleSyncManager.INSTANCE.dispatchMeasureState(value);
                }
                return;
            case 2:
                SmartBleSyncManager.broadcastMeasureState(value);
                return;
            default:
                EMediaManager.M(value);
                return;
        }
    }
}
