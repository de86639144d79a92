/*
 * Routes a click to one of four static VideoPlayerActivity handlers, chosen by the kind code fixed
 * at construction, so one listener class can serve several clickable views of the player screen.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class VideoPlayerClickListener implements View.OnClickListener {
    /**
     * 0 means back, 1 play/pause and 2 previous; any other value, negative ones included, goes to
     * next.
     */
    public final int kind;
    public final VideoPlayerActivity activity;

    public VideoPlayerClickListener(VideoPlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        VideoPlayerActivity activity = this.activity;
        switch (kind) {
            case 0:
                VideoPlayerActivity.onBackClicked(activity, it);
                break;
            case 1:
                VideoPlayerActivity.onPlayPauseClicked(activity, it);
                break;
            case 2:
                VideoPlayerActivity.onPrevClicked(activity, it);
                break;
            default:
                VideoPlayerActivity.onNextClicked(activity, it);
        }
    }
}
