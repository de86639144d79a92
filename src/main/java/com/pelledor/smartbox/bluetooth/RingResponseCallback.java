/*
 * One object serves two callback roles and casts target differently for each. As a device data
 * response it expects a Function1; as an RxJava Consumer it expects a ConferenceStreamCallback.
 * The enabled flag is only logged in the first role, but in the second it decides whether
 * TipPopupHelper.dismiss runs.
 */
package com.pelledor.smartbox.bluetooth;

import android.util.Log;

import com.pelledor.smartbox.activity.ConferenceStreamCallback;
import com.lanrovio.ycbtsdk.response.BleDataResponse;
import kotlin.jvm.functions.Function1;
import app.ui2.TipPopupHelper;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public final class RingResponseCallback implements BleDataResponse, Consumer {
    public final boolean enabled;
    public final Object target;

    public RingResponseCallback(Object target, boolean enabled) {
        this.enabled = enabled;
        this.target = target;
    }

    @Override // com.lanrovio.ycbtsdk.response.BleDataResponse
    public final void onDataResponse(int i, float f, HashMap hashMap) {
        Function1 function1 = (Function1) this.target;
        Log.d("RingBleBusinessClient", "appRealDataFromDevice enabled=" + this.enabled + " code=" + i);
        if (function1 != null) {
            // The result is delivered on RingBleBusinessClient.mainHandler, not on the calling
            // thread. Code 0 maps to true and any other code to false.
            RingBleBusinessClient.mainHandler.post(() -> function1.invoke(Boolean.valueOf(i == 0)));
        }
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Object callback = this.target;
        // accept expects a Throwable, and any other argument fails this cast before b() is
        // reached.
        Throwable error = (Throwable) obj;
        if (this.enabled) {
            TipPopupHelper.dismiss();
        }
        ((ConferenceStreamCallback) callback).b();
        Log.e("PermissionVerfiy", "Permission request failed", error);
    }
}
