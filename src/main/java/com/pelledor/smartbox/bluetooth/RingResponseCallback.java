package com.pelledor.smartbox.bluetooth;

import android.util.Log;

import callback.IntRunnable;
import com.pelledor.smartbox.activity.ActionCallback;
import com.lanrovio.ycbtsdk.response.BleDataResponse;
import kotlin.jvm.functions.Function1;
import permission.PermissionCallback;
import app.ui2.TipPopupHelper;
import u7.a_2;

import java.util.HashMap;

/**
 * Serves two unrelated callbacks, and target is cast to a different type in each, so one instance
 * fits only the role its target matches.
 */
public final class RingResponseCallback implements BleDataResponse, a_2 {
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
            // The result code is handed on through mainHandler instead of being invoked on the
            // calling thread. A null target only logs.
            RingBleBusinessClient.mainHandler.post(new IntRunnable(i, 7, function1));
        }
    }

    @Override // u7.a_2
    public final void accept(Object obj) {
        PermissionCallback callback = (PermissionCallback) this.target;
        Throwable error = (Throwable) obj;
        // enabled only decides whether the tip popup is dismissed. The cancel action and the error
        // log happen either way.
        if (this.enabled) {
            TipPopupHelper.dismiss();
        }
        ((ActionCallback) callback).runCancelAction();
        Log.e("PermissionVerfiy", "Permission request failed", error);
    }
}
