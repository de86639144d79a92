/*
 * Handles seek bar drags for both the audio and video players, casting the stored activity to the
 * type its mode selects. While the user drags, only the elapsed-time label follows the thumb. The
 * actual seek happens once, when the drag ends, and only if the player is prepared. The audio
 * poller feeds getCurrentPosition into the same bar, so progress uses the player's own position
 * unit.
 */
package com.pelledor.smartbox.activity;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity;

/**
 * 播放器进度条 SeekBar 的拖动监听。音频页（mode=0，{@link AudioPlayerActivity}）
 * 与视频页（其它 mode，{@link VideoPlayerActivity}）共用，按 mode 分发。
 */
public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * 0 selects audio; every other value selects video, so the activity passed must match or the
     * cast fails.
     */
    public final int mode;
    public final BaseKotlinActivity activity;
    public ProgressSeekListener(BaseKotlinActivity baseKotlinActivity, int mode) {
        this.mode = mode;
        this.activity = baseKotlinActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int mode = this.mode;
        BaseKotlinActivity baseKotlinActivity = this.activity;
        switch (mode) {
            case 0:
                // Programmatic updates, such as the audio poller's setProgress, arrive with
                // fromUser false and are skipped, since the poller sets the label itself.
                if (fromUser) {
                    AudioPlayerActivity audioPlayerActivity = (AudioPlayerActivity) baseKotlinActivity;
                    audioPlayerActivity.getMBinding().tvCurrent.setText(audioPlayerActivity.formatDuration(progress));
                    return;
                }
                return;
            default:
                if (fromUser) {
                    VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) baseKotlinActivity;
                    videoPlayerActivity.getMBinding().tvCurrent.setText(videoPlayerActivity.formatDuration(progress));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int mode = this.mode;
        BaseKotlinActivity baseKotlinActivity = this.activity;
        switch (mode) {
            case 0:
                AudioPlayerActivity audioPlayerActivity = (AudioPlayerActivity) baseKotlinActivity;
                MediaPlayer mediaPlayer = audioPlayerActivity.mediaPlayer;
                // Returns early unless a player exists and is prepared, so no seek is sent to a
                // player that cannot take one.
                if (mediaPlayer == null || !audioPlayerActivity.isPrepared) return;
                // A null SeekBar falls back to position 0.
                mediaPlayer.seekTo(seekBar != null ? seekBar.getProgress() : 0);
                return;
            default:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) baseKotlinActivity;
                // The video branch checks only the prepared flag before seeking the VideoView.
                if (videoPlayerActivity.isPrepared) {
                    videoPlayerActivity.getMBinding().videoView.seekTo(seekBar != null ? seekBar.getProgress() : 0);
                    return;
                }
                return;
        }
    }
}
