package com.pelledor.smartbox.activity;

import android.widget.VideoView;

/**
 * Polls playback position every 500 ms on the activity's handler. It always reposts, so only
 * removeCallbacks stops it.
 */
public final class ProgressRunnable implements Runnable {
    public final VideoPlayerActivity activity;

    public ProgressRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoView videoView = VideoPlayerActivity.access$getMBinding(this.activity).videoView;
        // Skipped while not prepared, but the loop keeps running.
        if (this.activity.isPrepared) {
            VideoPlayerActivity.access$getMBinding(this.activity).seekBar.setProgress(videoView.getCurrentPosition());
            VideoPlayerActivity.access$getMBinding(this.activity).tvCurrent.setText(this.activity.formatDuration(videoView.getCurrentPosition()));
        }
        this.activity.progressHandler.postDelayed(this, 500L);
    }
}
