/*
 * Receives MediaPlayer error events and passes them, with the what and extra codes, to the audio
 * or video player activity chosen by kind. The handler's boolean result is returned to MediaPlayer
 * unchanged.
 */
package com.pelledor.smartbox.activity;

import android.media.MediaPlayer;

import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final int kind;
    public final BaseKotlinActivity activity;

    public PlaybackErrorListener(BaseKotlinActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        switch (this.kind) {
            case 0:
                // Returning true tells MediaPlayer the error was handled; returning false makes it
                // also call the completion listener.
                return AudioPlayerActivity.onPlaybackError((AudioPlayerActivity) this.activity, mediaPlayer, i, i2);
            default:
                return VideoPlayerActivity.onVideoError((VideoPlayerActivity) this.activity, mediaPlayer, i, i2);
        }
    }
}
