/*
 * Plays a queue of audio URLs through one MediaPlayer at a time. initQueueFromIntent builds the
 * queue either from parallel list extras or from single-track extras, and initView closes the
 * screen if that yields no URL. loadTrack clamps the index, fills in the title, artist and cover
 * with fallbacks, and then preparePlayer replaces the old player and prepares the new one
 * asynchronously. The prepared callback sets isPrepared and the seek range, and the completion
 * callback advances through the queue. pausedByLifecycle lets onResume restart only playback that
 * onPause stopped, and the main-thread progressHandler runs progressRunnable until onDestroy
 * removes it.
 */
package com.pelledor.smartbox.activity;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity;
import com.pelledor.baselibrary.network.utils.CommonUiHelper;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.databinding.ActivityAudioPlayerBinding;
import com.pelledor.smartbox.vm.AudioPlayerViewModel;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class AudioPlayerActivity extends BaseKotlinActivity<AudioPlayerViewModel, ActivityAudioPlayerBinding> {

    /**
     * Intent extra keys: the queue keys carry parallel string lists, and the single-track keys are
     * read only when the queue URL list has no non-blank entry.
     */
    private static final String EXTRA_ARTIST = "extra_artist";
    private static final String EXTRA_COVER = "extra_cover";
    private static final String EXTRA_CURRENT_INDEX = "extra_current_index";
    private static final String EXTRA_QUEUE_ARTISTS = "extra_queue_artists";
    private static final String EXTRA_QUEUE_COVERS = "extra_queue_covers";
    private static final String EXTRA_QUEUE_TITLES = "extra_queue_titles";
    private static final String EXTRA_QUEUE_URLS = "extra_queue_urls";
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_URL = "extra_url";
    public static final AudioPlayerActivityCompanion Companion = new AudioPlayerActivityCompanion();
    /**
     * Position in queueUrls of the loaded track; both initQueueFromIntent and loadTrack cap it at
     * the last index.
     */
    private int currentIndex;
    /**
     * Parallel lists indexed by currentIndex; only queueUrls is read with get, while the others
     * may be shorter and are read with getOrNull.
     */
    private final List<String> queueUrls = new ArrayList();
    private final List<String> queueTitles = new ArrayList();
    private final List<String> queueArtists = new ArrayList();
    private final List<String> queueCovers = new ArrayList();
    /**
     * Null before the first prepare and after releasePlayer; these two fields are package-private
     * rather than private.
     */
    MediaPlayer mediaPlayer;
    /**
     * True only from the prepared callback until the next releasePlayer; togglePlayPause and
     * onResume call start only while it is set.
     */
    boolean isPrepared;
    /**
     * Bound to the main looper, so progressRunnable runs on the UI thread that owns the views.
     */
    final Handler progressHandler = new Handler(Looper.getMainLooper());
    private final AudioProgressRunnable progressRunnable = new AudioProgressRunnable(this);
    /**
     * Set only when onPause stopped a track that was playing, so a track the user paused is not
     * restarted by onResume.
     */
    private boolean pausedByLifecycle;

    @Override
    public int layoutId() {
        return R.layout.activity_audio_player;
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    @Override
    public boolean isDarkStatusFont() {
        return false;
    }

    @Override
    public void initView(Bundle bundle) {
        initQueueFromIntent();
        // With an empty queue, the method returns before any listener, player or progress callback
        // is set up.
        if (this.queueUrls.isEmpty()) {
            CommonUiHelper.showToast("audio url is empty");
            finish();
            return;
        }
        getMBinding().setLifecycleOwner(this);
        initClicks();
        initSeekBar();
        loadTrack(this.currentIndex, true);
        this.progressHandler.post(this.progressRunnable);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        // Pending progress callbacks are dropped before the player is released.
        this.progressHandler.removeCallbacks(this.progressRunnable);
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            return;
        }
        this.pausedByLifecycle = true;
        mediaPlayer.pause();
        updatePlayUi(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both conditions are needed: for example, if a track change is still preparing,
        // isPrepared is false and the flag stays set until a later resume.
        if (!this.pausedByLifecycle || !this.isPrepared) {
            return;
        }
        this.pausedByLifecycle = false;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        updatePlayUi(true);
    }

    private final void initQueueFromIntent() {
        List queuedUrls = getIntent().getStringArrayListExtra(EXTRA_QUEUE_URLS);
        if (queuedUrls == null) {
            queuedUrls = java.util.Collections.EMPTY_LIST;
        }

        ArrayList arrayList = new ArrayList();
        // Blank URLs are dropped, so ["a", " ", "b"] becomes ["a", "b"]; titles, artists and
        // covers are copied as given.
        for (Object obj : (Iterable) queuedUrls) {
            String url = (String) obj;
            if (!StringsKt.isBlank(url)) {
                arrayList.add(obj);
            }
        }
        if (!arrayList.isEmpty()) {
            this.queueUrls.clear();
            this.queueUrls.addAll(arrayList);

            this.queueTitles.clear();
            List stringArrayListExtra = getIntent().getStringArrayListExtra(EXTRA_QUEUE_TITLES);
            if (stringArrayListExtra == null) {
                stringArrayListExtra = java.util.Collections.EMPTY_LIST;
            }
            this.queueTitles.addAll(stringArrayListExtra);

            this.queueArtists.clear();
            List stringArrayListExtra2 = getIntent().getStringArrayListExtra(EXTRA_QUEUE_ARTISTS);
            if (stringArrayListExtra2 == null) {
                stringArrayListExtra2 = java.util.Collections.EMPTY_LIST;
            }
            this.queueArtists.addAll(stringArrayListExtra2);

            this.queueCovers.clear();
            List stringArrayListExtra3 = getIntent().getStringArrayListExtra(EXTRA_QUEUE_COVERS);
            if (stringArrayListExtra3 == null) {
                stringArrayListExtra3 = java.util.Collections.EMPTY_LIST;
            }
            this.queueCovers.addAll(stringArrayListExtra3);

            int intExtra = getIntent().getIntExtra(EXTRA_CURRENT_INDEX, 0);
            // The index is only capped at the top: an extra of 5 with three URLs becomes 2.
            this.currentIndex = RangesKt.coerceAtMost(intExtra, CollectionsKt.getLastIndex(this.queueUrls));
            return;
        }
        // Single-track fallback; a blank or missing URL leaves all four lists empty.
        String stringExtra = getIntent().getStringExtra(EXTRA_URL);
        if (stringExtra == null) {
            stringExtra = "";
        }
        if (!StringsKt.isBlank(stringExtra)) {
            this.queueUrls.add(stringExtra);
            List<String> list = this.queueTitles;
            String stringExtra2 = getIntent().getStringExtra(EXTRA_TITLE);
            if (stringExtra2 == null) {
                stringExtra2 = "";
            }
            list.add(stringExtra2);

            List<String> list2 = this.queueArtists;
            String stringExtra3 = getIntent().getStringExtra(EXTRA_ARTIST);
            if (stringExtra3 == null) {
                stringExtra3 = "";
            }
            list2.add(stringExtra3);

            List<String> list3 = this.queueCovers;
            String stringExtra4 = getIntent().getStringExtra(EXTRA_COVER);
            if (stringExtra4 == null) {
                stringExtra4 = "";
            }
            list3.add(stringExtra4);
        }
        this.currentIndex = 0;
    }

    private final void initClicks() {
        getMBinding().ivBack.setOnClickListener(new AudioPlayerClickListener(this, 0));
        getMBinding().btnPlay.setOnClickListener(new AudioPlayerClickListener(this, 1));
        getMBinding().btnPrev.setOnClickListener(new AudioPlayerClickListener(this, 2));
        getMBinding().btnNext.setOnClickListener(new AudioPlayerClickListener(this, 3));
    }

    private final void initSeekBar() {
        getMBinding().seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this, 0));
    }

    private final void loadTrack(int index, boolean autoPlay) {
        if (this.queueUrls.isEmpty()) {
            return;
        }
        // The index is capped again, so callers may pass any index up to or beyond the end.
        this.currentIndex = RangesKt.coerceAtMost(index, CollectionsKt.getLastIndex(this.queueUrls));
        String storedTitle = (String) CollectionsKt.getOrNull(this.queueTitles, this.currentIndex);
        if (storedTitle == null) {
            storedTitle = "";
        }
        String title = storedTitle;
        // A blank title falls back to "Audio" and a blank artist to "Unknown Artist"; a blank
        // cover uses the default drawable instead of a network load.
        if (StringsKt.isBlank(title)) {
            title = "Audio";
        }
        String storedArtist = (String) CollectionsKt.getOrNull(this.queueArtists, this.currentIndex);
        if (storedArtist == null) {
            storedArtist = "";
        }
        String artist = storedArtist;
        if (StringsKt.isBlank(artist)) {
            artist = "Unknown Artist";
        }
        String storedCover = (String) CollectionsKt.getOrNull(this.queueCovers, this.currentIndex);
        if (storedCover == null) {
            storedCover = "";
        }
        String cover = storedCover;
        String url = this.queueUrls.get(this.currentIndex);

        getMBinding().tvTitle.setText(title);
        getMBinding().tvArtist.setText(artist);
        // Time labels, seek bar and play icon are reset before preparing, so stale values from the
        // previous track are not shown while the new one loads.
        getMBinding().tvCurrent.setText("00:00");
        getMBinding().tvTotal.setText("--:--");
        getMBinding().seekBar.setProgress(0);
        updatePlayUi(false);

        if (!StringsKt.isBlank(cover)) {
            // The same drawable serves as both the loading placeholder and the error image.
            com.bumptech.glide.Glide.with(getMBinding().ivCover).load(cover).placeholder(R.drawable.bg_audio_cover).error(R.drawable.bg_audio_cover).centerCrop().into(getMBinding().ivCover);
        } else {
            getMBinding().ivCover.setImageResource(R.drawable.bg_audio_cover);
        }

        preparePlayer(url, autoPlay);
    }

    private final void preparePlayer(String url, boolean autoPlay) {
        // The previous player is released first, so at most one MediaPlayer instance is held at a
        // time.
        releasePlayer();
        Uri uri = Uri.parse(url);
        MediaPlayer mediaPlayer = new MediaPlayer();
        this.mediaPlayer = mediaPlayer;
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());

        Object result;
        // Any throwable from setDataSource through prepareAsync becomes a failure result and a
        // toast; the new player stays assigned with isPrepared false, so the play button then
        // shows "Audio is preparing".
        try {
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.setOnPreparedListener(new PreparedListener(this, autoPlay, 0));
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, 0));
            mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this, 0));
            // prepareAsync returns at once; the PreparedListener later reports readiness and
            // starts playback if autoPlay is true.
            mediaPlayer.prepareAsync();
            result = Unit.INSTANCE;
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        if (result instanceof Result.Failure) {
            CommonUiHelper.showToast("Audio source error");
        }
    }

    private final void releasePlayer() {
        this.isPrepared = false;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // A throwable from stop is caught and discarded, so release and the null reset still
            // run.
            try {
                mediaPlayer.stop();
            } catch (Throwable throwable) {
                ResultKt.createFailure(throwable);
            }
        }

        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
        }
        this.mediaPlayer = null;
    }

    private final void togglePlayPause() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        // A null player is ignored silently, while a player that exists but is not yet prepared
        // only gets a toast.
        if (!this.isPrepared) {
            CommonUiHelper.showToast("Audio is preparing");
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            updatePlayUi(false);
        } else {
            mediaPlayer.start();
            updatePlayUi(true);
        }
    }

    final String formatDuration(int durationMs) {
        // Integer division truncates: 125,999 ms gives 125 s and "02:05"; minutes are not capped,
        // so 3,725,000 ms gives "62:05".
        int totalSec = durationMs / 1000;
        int min = totalSec / 60;
        int sec = totalSec % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", min, sec);
    }

    private final void updatePlayUi(boolean playing) {
        getMBinding().btnPlay.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private static final void handleBackClick(AudioPlayerActivity activity, View v) {
        activity.finish();
    }

    private static final void handlePlayPauseClick(AudioPlayerActivity activity, View v) {
        activity.togglePlayPause();
    }

    private static final void handlePrevClick(AudioPlayerActivity activity, View v) {
        // Previous works only above index 0 and next only below the last index; neither wraps
        // around the queue.
        if (activity.currentIndex > 0) {
            activity.loadTrack(activity.currentIndex - 1, true);
        } else {
            CommonUiHelper.showToast("Already first track");
        }
    }

    private static final void handleNextClick(AudioPlayerActivity activity, View v) {
        if (activity.currentIndex < CollectionsKt.getLastIndex(activity.queueUrls)) {
            activity.loadTrack(activity.currentIndex + 1, true);
        } else {
            CommonUiHelper.showToast("Already last track");
        }
    }

    private static final void handlePrepared(AudioPlayerActivity activity, boolean autoPlay, MediaPlayer mp) {
        activity.isPrepared = true;
        // The seek bar maximum is the duration in milliseconds, so its progress values are in
        // milliseconds too.
        activity.getMBinding().seekBar.setMax(mp.getDuration());
        activity.getMBinding().tvTotal.setText(activity.formatDuration(mp.getDuration()));
        if (autoPlay) {
            mp.start();
            activity.updatePlayUi(true);
        }
    }

    private static final void handleTrackCompletion(AudioPlayerActivity activity, MediaPlayer mp) {
        // On the last track, completion only resets the icon and the queue stops there.
        if (activity.currentIndex < CollectionsKt.getLastIndex(activity.queueUrls)) {
            activity.loadTrack(activity.currentIndex + 1, true);
        } else {
            activity.updatePlayUi(false);
        }
    }

    private static final boolean handlePlaybackError(AudioPlayerActivity activity, MediaPlayer mp, int what, int extra) {
        CommonUiHelper.showToast("Audio playback failed");
        activity.updatePlayUi(false);
        // Returning true marks the error as handled, which by MediaPlayer's contract stops the
        // completion listener from also being called for this error.
        return true;
    }

    // Static entry points for the click and player listeners
    public static void onPrevClicked(AudioPlayerActivity activity, View view) {
        handlePrevClick(activity, view);
    }

    public static boolean onPlaybackError(AudioPlayerActivity activity, MediaPlayer player, int what, int extra) {
        return handlePlaybackError(activity, player, what, extra);
    }

    public static void onBackClicked(AudioPlayerActivity activity, View view) {
        handleBackClick(activity, view);
    }

    public static void onTrackCompleted(AudioPlayerActivity activity, MediaPlayer player) {
        handleTrackCompletion(activity, player);
    }

    public static void onNextClicked(AudioPlayerActivity activity, View view) {
        handleNextClick(activity, view);
    }

    public static void onPlayerPrepared(AudioPlayerActivity activity, boolean autoPlay, MediaPlayer player) {
        handlePrepared(activity, autoPlay, player);
    }

    public static void onPlayPauseClicked(AudioPlayerActivity activity, View view) {
        handlePlayPauseClick(activity, view);
    }
}
