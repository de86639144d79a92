/*
 * Serves two roles through one object. As a BleDataResponse it only logs a warning naming the data
 * type when a response code is nonzero. As a BaseCallbackManager callback it forwards the stored
 * data type to a FileObserver helper or an LrcReadObserver helper chosen by mode.
 */
package app.callback;

import android.util.Log;

import com.jieli.jl_filebrowse.interfaces.FileObserver;
import com.jieli.jl_filebrowse.interfaces.lrc.LrcReadObserver;
import com.jieli.jl_filebrowse.tool.FileObserverHelper;
import com.jieli.jl_filebrowse.tool.LrcReadObserverHelper;
import com.jieli.jl_rcsp.tool.callback.BaseCallbackManager;
import com.pelledor.smartbox.bluetooth.RingBleBusinessClient;
import com.lanrovio.ycbtsdk.response.BleDataResponse;

import java.util.HashMap;

public final class MeasurementCleanupCallback implements BaseCallbackManager.CallbackImpl, BleDataResponse {
    public final int mode;
    public final int dataType;
    public MeasurementCleanupCallback(int dataType,int mode) {
        this.mode = mode;
        this.dataType = dataType;
    }

    @Override
    public final void onDataResponse(int code, float v, HashMap hashMap) {
        RingBleBusinessClient client = RingBleBusinessClient.INSTANCE;
        // Code 0 passes silently, and v and hashMap are ignored either way.
        if (code != 0) {
            Log.w("RingBleBusinessClient", "measurement timeout cleanup failed: dataType=" + this.dataType + ", code=" + code);
        }
    }
    @Override
    public final void onPost(Object t) {
        int dataType_ = this.dataType;
        int mode_ = this.mode;
        // Mode 0 casts the posted object to FileObserver and any other mode casts it to
        // LrcReadObserver, so the poster must supply the type that matches the mode or the cast
        // fails.
        switch (mode_) {
            case 0: FileObserverHelper.a(dataType_, (FileObserver) t); break;
            default: LrcReadObserverHelper.a(dataType_, (LrcReadObserver) t); break;
        }
    }
}
