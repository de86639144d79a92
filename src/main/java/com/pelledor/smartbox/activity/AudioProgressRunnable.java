/*
 * Polls playback position for the audio player screen. Each run copies the player's current
 * position into the seek bar and the elapsed-time label, then re-posts itself on progressHandler
 * every 500 ms. The loop has no stop condition of its own and ends only if this runnable is
 * removed from that handler.
 */
package com.pelledor.smartbox.activity;

import android.media.MediaPlayer;

/**
 * 音频播放进度轮询 Runnable。播放器就绪时读取当前位置，刷新 seekBar 与
 * tvCurrent，然后每 500ms 重新投递自身。
 */
public final class AudioProgressRunnable implements Runnable {
    public final AudioPlayerActivity activity;
    public AudioProgressRunnable(AudioPlayerActivity audioPlayerActivity) {
        this.activity = audioPlayerActivity;
    }

    @Override
    public final void run() {
        AudioPlayerActivity audioPlayerActivity = this.activity;
        MediaPlayer mediaPlayer = audioPlayerActivity.mediaPlayer;
        // While there is no player or it is not yet prepared, the UI update is skipped but the run
        // is still rescheduled, so polling picks up once the player is ready.
        if (mediaPlayer != null && audioPlayerActivity.isPrepared) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            // A negative position is clamped to 0, so the bar and the formatted time never show a
            // value below zero.
            if (currentPosition < 0) currentPosition = 0;
            audioPlayerActivity.getMBinding().seekBar.setProgress(currentPosition);
            audioPlayerActivity.getMBinding().tvCurrent.setText(audioPlayerActivity.formatDuration(currentPosition));
        }
        audioPlayerActivity.progressHandler.postDelayed(this, 500L);
    }
}
