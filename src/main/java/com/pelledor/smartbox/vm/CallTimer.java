/*
 * Drives three timed behaviours from one CountDownTimer that ticks every second, chosen by mode.
 * Mode 0 gives a CallViewModel 60 seconds and then ends the call if it is still unconnected. Mode
 * 1 counts elapsed call seconds with no practical end. Mode 2 gives a CallServiceCentreActivity 63
 * seconds, then hangs up, shows a busy toast and closes the screen unless it has connected.
 * Nothing runs until the owner calls start().
 */
package com.pelledor.smartbox.vm;

import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

import com.pelledor.smartbox.R;
import com.pelledor.baselibrary.network.utils.CommonUiHelper;
import com.pelledor.smartbox.activity.CallServiceCentreActivity;

public final class CallTimer extends CountDownTimer {
    // 0：呼叫超时；1：通话计时；2：呼叫服务中心超时
    public final int mode;
    /**
     * Holds either a CallViewModel or a CallServiceCentreActivity; onFinish and onTick cast it to
     * the type that matches mode.
     */
    public final Object target;

    public CallTimer(CallViewModel model, int mode) {
        // Every mode except 1 times out after 60000 ms. Mode 1 passes Long.MAX_VALUE, so it works
        // as an open-ended counter.
        super(mode != 1 ? 60000L : Long.MAX_VALUE, 1000L);
        this.mode = mode;
        this.target = model;
    }

    public CallTimer(CallServiceCentreActivity callServiceCentreActivity) {
        super(63000L, 1000L);
        this.mode = 2;
        this.target = callServiceCentreActivity;
    }

    @Override
    public final void onFinish() {
        switch (this.mode) {
            case 0:
                CallViewModel callViewModel = (CallViewModel) this.target;
                // A connected value of null or false counts as not connected. The ended check
                // stops the timeout from ending a call a second time.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(callViewModel.getConnected().getValue(), Boolean.TRUE) && !callViewModel.ended) {
                    callViewModel.endCall(true);
                    break;
                }
                break;
            case 1:
                break;
            default:
                CallServiceCentreActivity callServiceCentreActivity = (CallServiceCentreActivity) this.target;
                if (!callServiceCentreActivity.isConnected) {
                    callServiceCentreActivity.sendHangUpVideoMsg();
                    CommonUiHelper.showToast(callServiceCentreActivity.getString(R.string.call_service_center_busy));
                    callServiceCentreActivity.finish();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.mode) {
            case 1:
                CallViewModel callViewModel = (CallViewModel) this.target;
                MutableLiveData<Long> elapsedSeconds = callViewModel.getElapsedSeconds();
                Long l = (Long) callViewModel.getElapsedSeconds().getValue();
                // Adds one on each tick and treats a missing value as 0, so the first tick posts
                // 1.
                elapsedSeconds.postValue(Long.valueOf((l != null ? l.longValue() : 0L) + 1));
                return;
            default:
                return;
        }
    }
}
