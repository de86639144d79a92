/*
 * Carries the first-decoded remote frame event to the main thread. It logs the uid, frame size and
 * elapsed time, then asks the activity to set up the remote view for that uid.
 */
package com.pelledor.smartbox.activity;

import android.util.Log;

/**
 * RtcEngine 远端第一帧视频切回主线程的 Runnable，承接
 * onFirstRemoteVideoDecoded → setupRemoteVideo(uid)。
 */
public final class FirstRemoteVideoRunnable implements Runnable {
    public final int uid;
    /**
     * Width, height and elapsed are used only in the log message.
     */
    public final int width;
    public final int height;
    public final int elapsed;
    public final CallServiceCentreActivity activity;
    public FirstRemoteVideoRunnable(int uid, int width, int height, int elapsed, CallServiceCentreActivity callServiceCentreActivity) {
        this.uid = uid;
        this.width = width;
        this.height = height;
        this.elapsed = elapsed;
        this.activity = callServiceCentreActivity;
    }

    @Override
    public final void run() {
        CallServiceCentreActivity callServiceCentreActivity = this.activity;
        StringBuilder message = new StringBuilder("CallServiceCentreActivity onFirstRemoteVideoDecoded uid=");
        int uid = this.uid;
        message.append(uid);
        message.append(", size=");
        message.append(this.width);
        message.append("x");
        message.append(this.height);
        message.append(", elapsed=");
        message.append(this.elapsed);
        Log.d("CallServiceCentreActivity", message.toString());
        // The same setup is also reached from remote video state changes and from a user joining,
        // so it can run more than once for one uid.
        callServiceCentreActivity.setupRemoteVideo(uid);
    }
}
