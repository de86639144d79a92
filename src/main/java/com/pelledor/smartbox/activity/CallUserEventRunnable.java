/*
 * Runs remote-user call events on the main thread for the service-centre call screen. The mode
 * chooses between hang-up handling and connected-state setup. The same reason field holds the
 * offline reason in mode 0 but the join elapsed time otherwise, which is why both log lines read
 * it.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

import com.pelledor.smartbox.R;
import android.util.Log;

/**
 * RtcEngine 远端用户事件切回主线程的 Runnable。
 * - 0 handleRemoteHangup（onUserOffline）
 * - 其它 接通后的状态、远端画面与 UI 初始化（onUserJoined）
 */
public final class CallUserEventRunnable implements Runnable {
    public final int mode;
    public final int uid;
    /**
     * Offline reason in mode 0, join elapsed time in any other mode.
     */
    public final int reason;
    public final CallServiceCentreActivity activity;
    public CallUserEventRunnable(int uid, int reason, CallServiceCentreActivity callServiceCentreActivity, int mode) {
        this.mode = mode;
        this.uid = uid;
        this.reason = reason;
        this.activity = callServiceCentreActivity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int reason = this.reason;
        int uid = this.uid;
        CallServiceCentreActivity callServiceCentreActivity = this.activity;
        switch (mode) {
            case 0:
                Log.d("CallServiceCentreActivity", "CallServiceCentreActivity onUserOffline uid=" + uid + ", reason=" + reason);
                callServiceCentreActivity.handleRemoteHangup(callServiceCentreActivity.getString(R.string.call_service_center_peer_hangup));
                return;
            default:
                Log.d("CallServiceCentreActivity", "CallServiceCentreActivity onUserJoined uid=" + uid + ", elapsed=" + reason);
                // The connection is recorded both on the activity's isConnected flag and in the
                // view model before the waiting tone is stopped and the timeout cancelled.
                callServiceCentreActivity.isConnected = true;
                callServiceCentreActivity.getViewModel().setConnected();
                callServiceCentreActivity.stopWaitAudio();
                callServiceCentreActivity.cancelTimeout();
                callServiceCentreActivity.setupRemoteVideo(uid);
                callServiceCentreActivity.getMBinding().tvStatus.setText(callServiceCentreActivity.getString(R.string.call_service_center_connected));
                // The camera and voice controls are only made visible once a remote user has
                // joined.
                callServiceCentreActivity.getMBinding().tvCamera.setVisibility(View.VISIBLE);
                callServiceCentreActivity.getMBinding().tvVoice.setVisibility(View.VISIBLE);
                return;
        }
    }
}
