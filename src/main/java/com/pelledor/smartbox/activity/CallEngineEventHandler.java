/*
 * Receives Agora RtcEngine callbacks for the service-centre call screen. Each event that touches
 * views or activity state is wrapped in a Runnable and handed to runOnUiThread, so views are only
 * changed on the main thread. Errors and the remote video state log are written directly. Remote
 * video setup is reached from three paths: first decoded frame, a remote video state change and a
 * user joining. A user going offline leads to hang-up handling.
 */
package com.pelledor.smartbox.activity;

import android.app.Activity;
import android.util.Log;

import io.agora.rtc2.IRtcEngineEventHandler;

/**
 * CallServiceCentreActivity 的 RtcEngine 事件回调：记录日志，并把需要更新
 * 界面的事件切回主线程处理。
 */
public final class CallEngineEventHandler extends IRtcEngineEventHandler {
    public final CallServiceCentreActivity activity;

    public CallEngineEventHandler(CallServiceCentreActivity callServiceCentreActivity) {
        this.activity = callServiceCentreActivity;
    }

    @Override
    public final void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        CallServiceCentreActivity callServiceCentreActivity = this.activity;
        callServiceCentreActivity.runOnUiThread(new FirstRemoteVideoRunnable(uid, width, height, elapsed, callServiceCentreActivity));
    }

    @Override
    public final void onError(int err) {
        // Errors are only logged; no call or UI state changes here.
        Log.d("CallServiceCentreActivity", "CallServiceCentreActivity onError=" + err);
    }

    @Override
    public final void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        CallServiceCentreActivity activity = this.activity;
        activity.runOnUiThread(() -> {
            Log.d("CallServiceCentreActivity", "CallServiceCentreActivity onJoinChannelSuccess channel=" + channel + ", uid=" + uid + ", elapsed=" + elapsed);
            // Local publishing state is re-applied once the channel join succeeds, on the UI
            // thread.
            activity.ensureLocalPublishState();
        });
    }

    @Override
    public final void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        StringBuilder message = new StringBuilder("CallServiceCentreActivity onRemoteVideoStateChanged uid=");
        message.append(uid);
        message.append(", state=");
        message.append(state);
        message.append(", reason=");
        message.append(reason);
        message.append(", elapsed=");
        message.append(elapsed);
        Log.d("CallServiceCentreActivity", message.toString());
        // In Agora's remote video states, 1 is starting and 2 is decoding. Only these trigger
        // remote view setup; every other state is logged and ignored.
        if (state == 1 || state == 2) {
            CallServiceCentreActivity activity = this.activity;
            activity.runOnUiThread(() -> activity.setupRemoteVideo(uid));
        }
    }

    @Override
    public final void onUserJoined(int uid, int elapsed) {
        CallServiceCentreActivity callServiceCentreActivity = this.activity;
        // Mode 1 selects the joined branch of CallUserEventRunnable; elapsed travels in its reason
        // slot.
        callServiceCentreActivity.runOnUiThread(new CallUserEventRunnable(uid, elapsed, callServiceCentreActivity, 1));
    }

    @Override
    public final void onUserOffline(int uid, int reason) {
        CallServiceCentreActivity callServiceCentreActivity = this.activity;
        // Mode 0 selects the hang-up branch, with the offline reason passed through.
        callServiceCentreActivity.runOnUiThread(new CallUserEventRunnable(uid, reason, callServiceCentreActivity, 0));
    }
}
