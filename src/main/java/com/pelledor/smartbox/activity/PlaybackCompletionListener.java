/*
 * Receives MediaPlayer completion events and forwards them to the audio player or the video player
 * activity, depending on kind. VideoPlayerActivity registers it with kind 1, so its completion
 * goes to onVideoCompletion.
 */
package com.pelledor.smartbox.activity;

import android.media.MediaPlayer;

import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final BaseKotlinActivity activity;

    public PlaybackCompletionListener(BaseKotlinActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The stored activity is cast to a concrete type, so kind 0 needs an AudioPlayerActivity
        // and any other kind needs a VideoPlayerActivity; a mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                AudioPlayerActivity.onTrackCompleted((AudioPlayerActivity) this.activity, mediaPlayer);
                return;
            default:
                VideoPlayerActivity.onVideoCompletion((VideoPlayerActivity) this.activity, mediaPlayer);
        }
    }
}
