/*
 * Runs one of two deferred steps on RingBleBusinessClient. Action 0 ends the given data kind and
 * may restart collection. Any other action advances the state held in request.
 */
package com.pelledor.smartbox.bluetooth;

import android.os.Handler;

import ble.BleRequest;

public final class RingTaskRunnable implements Runnable {
    public final int action;
    public final Object target;

    public RingTaskRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                // For action 0, target must be a DataKind. If that kind is no longer current, the
                // post has no effect.
                RingBleBusinessClient.DataKind dataKind = (RingBleBusinessClient.DataKind) this.target;
                if (dataKind == RingBleBusinessClient.currentKind) {
                    if (dataKind == RingBleBusinessClient.DataKind.REALTIME_STEP) {
                        RingBleBusinessClient.requestRealData(false, null);
                    }
                    Handler handler = RingBleBusinessClient.mainHandler;
                    handler.removeCallbacks(RingBleBusinessClient.kindTimeout);
                    RingBleBusinessClient.requestInFlight = false;
                    RingBleBusinessClient.currentKind = null;
                    // Collection restarts after 2 s only if it is scheduled and the ring is still
                    // connected. The earlier post is removed so just one stays pending.
                    if (RingBleBusinessClient.collectionScheduled && RingBleBusinessClient.isConnected()) {
                        Runnable collectRunnable = RingBleBusinessClient.collectionStarter;
                        handler.removeCallbacks(collectRunnable);
                        handler.postDelayed(collectRunnable, 2000L);
                    }
                }
                return;
            }
            default: {
                BleRequest bleRequestState = RingBleBusinessClient.request;
                // A StartingState is rebuilt with the same values and its last flag set to true.
                // An ActiveState returns to idle, resumes collection if it had been running and
                // reports status 2. Other states are left as they are.
                if (bleRequestState instanceof StartingState) {
                    StartingState startingState = (StartingState) bleRequestState;
                    RingBleBusinessClient.request = new StartingState(startingState.dataType, startingState.commandId, startingState.resumeCollection, true);
                } else if (bleRequestState instanceof ActiveState) {
                    RingBleBusinessClient.request = IdleState.INSTANCE;
                    RingBleBusinessClient.maybeStartCollection(((ActiveState) bleRequestState).resumeCollection);
                    RingBleBusinessClient.notifyStatus(2);
                }
                return;
            }
        }
    }
}
