/*
 * Routes clicks on the video call screen by an integer code: 0 runs the back handler and any other
 * code runs the video handler, each receiving the clicked view.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class VideoCallClickListener implements View.OnClickListener {
    public final int action;
    public final VideoCallActivity activity;

    public VideoCallClickListener(VideoCallActivity videoCallActivity, int action) {
        this.action = action;
        this.activity = videoCallActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        VideoCallActivity videoCallActivity = this.activity;
        switch (action) {
            case 0:
                VideoCallActivity.onBackClick(videoCallActivity, view);
                return;
            // Every code other than 0 is treated as the video action.
            default:
                VideoCallActivity.onVideoClick(videoCallActivity, view);
                return;
        }
    }
}
