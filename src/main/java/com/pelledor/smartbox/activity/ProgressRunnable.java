/*
 * Polls the VideoView and mirrors its playback position on the activity's seek bar and
 * current-time label. It reschedules itself every half second on the activity's progress handler.
 */
package com.pelledor.smartbox.activity;

import android.widget.VideoView;

public final class ProgressRunnable implements Runnable {
    public final VideoPlayerActivity activity;

    public ProgressRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoView videoView = this.activity.getMBinding().videoView;
        // Until a video is prepared the position is not meaningful, so the UI is left as it is.
        // The loop still reposts itself.
        if (this.activity.isPrepared) {
            this.activity.getMBinding().seekBar.setProgress(videoView.getCurrentPosition());
            this.activity.getMBinding().tvCurrent.setText(this.activity.formatDuration(videoView.getCurrentPosition()));
        }
        // Reposting at the end keeps the loop going until onDestroy calls removeCallbacks with the
        // same instance.
        this.activity.progressHandler.postDelayed(this, 500L);
    }
}
