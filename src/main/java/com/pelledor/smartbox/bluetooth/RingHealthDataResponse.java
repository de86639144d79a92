/*
 * Handles one health-history reply from the ring SDK for a given data kind. It either ends that
 * kind on error or forwards and uploads the data through RingBleBusinessClient. The transform
 * turns the raw map into the dispatched message.
 */
package com.pelledor.smartbox.bluetooth;

import android.util.Log;

import com.lanrovio.ycbtsdk.response.BleDataResponse;

import kotlin.jvm.functions.Function1;

import java.util.HashMap;

public final class RingHealthDataResponse implements BleDataResponse {
    public final RingBleBusinessClient client;
    public final RingBleBusinessClient.DataKind kind;
    public final String label;
    public final Function1 transform;

    public RingHealthDataResponse(RingBleBusinessClient client, RingBleBusinessClient.DataKind kind, String label, Function1 transform) {
        this.client = client;
        this.kind = kind;
        this.label = label;
        this.transform = transform;
    }

    @Override
    public final void onDataResponse(int code, float ratio, HashMap hashMap) {
        RingBleBusinessClient.DataKind kind = this.kind;
        String label = this.label;
        Function1 transform = this.transform;
        // A reply counts only while a request is in flight and this kind is still current, so a
        // late reply for an earlier kind changes nothing.
        if (RingBleBusinessClient.requestInFlight && RingBleBusinessClient.currentKind == kind) {
            // A nonzero code ends the kind with no dispatch and no upload.
            if (code != 0) {
                Log.d("RingBleBusinessClient", "healthHistoryData(" + label + ") code=" + code);
                RingBleBusinessClient.finishKind(kind);
                return;
            }
            // STEP data is uploaded but not dispatched. For other kinds, transform must return a
            // String or the cast fails.
            if (kind != RingBleBusinessClient.DataKind.STEP) {
                RingBleBusinessClient.dispatchMessage((String) transform.invoke(hashMap));
            }
            RingBleBusinessClient.uploadData(RingBleBusinessClient.jsonConverter.toJson(hashMap), kind);
        }
    }
}
