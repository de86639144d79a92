/*
 * Forwards MediaPlayer's prepared event to the audio or video player screen. Kind 0 casts the
 * activity to AudioPlayerActivity and any other kind casts it to VideoPlayerActivity; the flag is
 * passed unchanged to the chosen handler.
 */
package com.pelledor.smartbox.activity;

import android.media.MediaPlayer;

import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    /**
     * A kind that does not match the activity's type throws ClassCastException, but only once
     * preparation finishes.
     */
    public final int kind;
    public final BaseKotlinActivity activity;
    public final boolean flag;

    public PreparedListener(BaseKotlinActivity activity, boolean flag, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        int kind = this.kind;
        boolean flag = this.flag;
        BaseKotlinActivity activity = this.activity;
        switch (kind) {
            case 0:
                AudioPlayerActivity.onPlayerPrepared((AudioPlayerActivity) activity, flag, mp);
                break;
            default:
                VideoPlayerActivity.onVideoPrepared((VideoPlayerActivity) activity, flag, mp);
        }
    }
}
