/*
 * Routes a click to one of four static AudioPlayerActivity handlers, chosen by the kind code fixed
 * at construction, so one listener class can serve several clickable views of the same screen.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class AudioPlayerClickListener implements View.OnClickListener {
    /**
     * Selects the handler: 0 goes to back, 1 to play/pause and 2 to previous; any other value,
     * negative ones included, goes to next.
     */
    public final int kind;
    public final AudioPlayerActivity activity;

    public AudioPlayerClickListener(AudioPlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        AudioPlayerActivity activity = this.activity;
        switch (kind) {
            case 0:
                AudioPlayerActivity.onBackClicked(activity, it);
                break;
            case 1:
                AudioPlayerActivity.onPlayPauseClicked(activity, it);
                break;
            case 2:
                AudioPlayerActivity.onPrevClicked(activity, it);
                break;
            default:
                AudioPlayerActivity.onNextClicked(activity, it);
        }
    }
}
