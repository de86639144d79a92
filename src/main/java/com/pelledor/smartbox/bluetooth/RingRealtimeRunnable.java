/*
 * Checks a realtime measurement request, then handles it by mode. Mode 0 applies it directly. Mode
 * 1 stops ongoing collection, puts the client in a preparing state with a new measurement id and a
 * 10 s timeout, and first turns off realtime step data. Invalid requests or a lost connection
 * report state 0.
 */
package com.pelledor.smartbox.bluetooth;

import android.os.Handler;

import com.brirolor.blelib.bledata.DeferredAction;

public final class RingRealtimeRunnable implements Runnable {
    public final int mode;
    public final int measureType;

    public RingRealtimeRunnable(int i, int i2) {
        this.mode = i;
        this.measureType = i2;
    }

    @Override
    public final void run() {
        int i = this.mode;
        int i2 = this.measureType;
        boolean z = true;
        boolean z2 = i == 0 || i == 1;
        // measureType must be 0 to 12 or exactly 112, and mode must be 0 or 1. For example, 112
        // passes, while 13 reports state 0.
        if ((i2 < 0 || i2 >= 13) && i2 != 112) {
            z = false;
        }
        RingBleBusinessClient client = RingBleBusinessClient.INSTANCE;
        if (!z2 || !z || !RingBleBusinessClient.isConnected()) {
            RingBleBusinessClient.reportMeasurementState(0);
            return;
        }
        if (i != 0) {
            if (i == 1) {
                // Mode 1 needs the idle request state and canMeasure(). Otherwise state 0 is
                // reported and nothing else changes.
                if (!(RingBleBusinessClient.requestState instanceof IdleState)) {
                    RingBleBusinessClient.reportMeasurementState(0);
                } else if (!RingBleBusinessClient.canMeasure()) {
                    RingBleBusinessClient.reportMeasurementState(0);
                } else {
                    int i3 = RingBleBusinessClient.measurementId + 1;
                    RingBleBusinessClient.measurementId = i3;
                    // Records whether collection or history fetching was running so PreparingState
                    // can carry that. Both flags, the current kind and the pending collect and
                    // timeout posts are then cleared.
                    boolean z3 = RingBleBusinessClient.collecting || RingBleBusinessClient.fetchingHistory;
                    RingBleBusinessClient.collecting = false;
                    RingBleBusinessClient.fetchingHistory = false;
                    RingBleBusinessClient.currentKind = null;
                    Handler handler = RingBleBusinessClient.handler;
                    handler.removeCallbacks(RingBleBusinessClient.collectRunnable);
                    handler.removeCallbacks(RingBleBusinessClient.timeoutRunnable);
                    RingBleBusinessClient.requestState = new PreparingState(i2, i3, z3);
                    DeferredAction measurementTimeout = RingBleBusinessClient.measurementTimeout;
                    // Removing the timeout first leaves only one 10 s timer pending.
                    handler.removeCallbacks(measurementTimeout);
                    handler.postDelayed(measurementTimeout, 10000L);
                    // The new measurement id goes to the callback that runs once realtime step
                    // data is off.
                    RingBleBusinessClient.setRealtimeStep(false, new RingBleBusinessClient$stopRealtimeStepBeforeMeasurement$1(i3));
                }
            }
        } else {
            client.applyMeasurement(i2, true);
        }
    }
}
