/*
 * Adapts a BLE data response into a call to RingDataActivity.onHealthDataResult. It passes the
 * values captured at construction together with the response's int, float and map.
 */
package com.pelledor.smartbox.activity;

import com.lanrovio.ycbtsdk.response.BleDataResponse;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RingDataResponse implements BleDataResponse {

    /**
     * The constructor's own AtomicBoolean instance, so a change made through it is seen by every
     * other holder of that instance.
     */
    public final AtomicBoolean flag;
    public final RingDataActivity activity;
    public final Runnable completion;
    public final int slot;

    public RingDataResponse(AtomicBoolean atomicBoolean, RingDataActivity ringDataActivity, s1.a_2 runnable, int i) {
        this.flag = atomicBoolean;
        this.activity = ringDataActivity;
        this.completion = runnable;
        this.slot       = i;
    }

    @Override
    public void onDataResponse(int i, float f, HashMap hashMap) {
        // Arguments go in the fixed order the static handler expects: captured state first, then
        // the response values.
        RingDataActivity.onHealthDataResult(this.flag, this.activity, this.completion, this.slot, i, f, hashMap);
    }
}
