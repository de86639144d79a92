/*
 * Plays a queue of videos in a VideoView. initView reads the queue from intent extras, wires the
 * seek bar and buttons, loads the current entry and starts a progress polling loop. The listener
 * classes built with kind 1 call back into the static bridge methods, which route to private
 * handlers for prepare, completion, error and button clicks. isPrepared is shared with
 * ProgressRunnable and is reset on each load. The handlers stop reacting until the new video
 * reports prepared.
 */
package com.pelledor.smartbox.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity;
import com.pelledor.baselibrary.network.utils.CommonUiHelper;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.databinding.ActivityVideoPlayerBinding;
import com.pelledor.smartbox.vm.VideoPlayerViewModel;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * VideoPlayerActivity — 视频在线播放页面。
 *
 * 使用系统内置 VideoView，无需外部播放器。
 * 支持播放/暂停、上一个/下一个、进度条拖动。
 */
public final class VideoPlayerActivity extends BaseKotlinActivity<VideoPlayerViewModel, ActivityVideoPlayerBinding> {

    /**
     * Shared companion instance exposed for static access to the activity's helpers.
     */
    public static final VideoPlayerCompanion Companion = new VideoPlayerCompanion();

    private static final String EXTRA_URL          = "extra_url";
    private static final String EXTRA_TITLE        = "extra_title";
    private static final String EXTRA_ARTIST       = "extra_artist";
    /**
     * The three queue extras are read as parallel string lists indexed by currentIndex. The single
     * URL, title and artist extras are used only when the queue has no usable URL.
     */
    private static final String EXTRA_QUEUE_URLS   = "extra_queue_urls";
    private static final String EXTRA_QUEUE_TITLES = "extra_queue_titles";
    private static final String EXTRA_QUEUE_ARTISTS= "extra_queue_artists";
    private static final String EXTRA_CURRENT_INDEX= "extra_current_index";

    /** 播放队列 */
    private final List<String> queueUrls    = new ArrayList<String>();
    /**
     * Titles and artists may be shorter than the URL list; they are read with getOrNull and fall
     * back to default labels.
     */
    private final List<String> queueTitles  = new ArrayList<String>();
    private final List<String> queueArtists = new ArrayList<String>();
    private int currentIndex = 0;
    /**
     * Package-private so ProgressRunnable can read it. It is false from prepareVideo until the
     * prepared callback fires.
     */
    boolean isPrepared = false;
    /**
     * Set only when onPause interrupts active playback, so onResume restarts a video the system
     * paused but not one the user paused.
     */
    private boolean pausedByLifecycle = false;

    /**
     * Bound to the main looper so ProgressRunnable's view updates run on the UI thread.
     */
    final Handler progressHandler = new Handler(Looper.getMainLooper());
    private final ProgressRunnable progressRunnable = new ProgressRunnable(this);

    @Override
    public int layoutId() {
        return R.layout.activity_video_player;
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
    public void initView(Bundle savedInstanceState) {
        initQueueFromIntent();
        // With no playable URL there is nothing to load, so the screen closes before any binding
        // or listener setup.
        if (queueUrls.isEmpty()) {
            CommonUiHelper.showToast("video url is empty");
            finish();
            return;
        }

        getMBinding().setLifecycleOwner(this);
        initSeekBar();
        initClicks();
        loadVideo(currentIndex, true);
        // Starts the half-second position polling; onDestroy removes it.
        progressHandler.post(progressRunnable);
    }

    @Override
    public void initData() {}

    /**
     * Fills the queue lists, preferring the queue extras and falling back to the single-video
     * extras. Missing list extras are treated as empty.
     */
    private void initQueueFromIntent() {
        List<String> incomingUrls = getIntent().getStringArrayListExtra(EXTRA_QUEUE_URLS);
        if (incomingUrls == null) {
            incomingUrls = (List<String>) java.util.Collections.EMPTY_LIST;
        }

        List<String> validUrls = new ArrayList<String>();
        for (String url : incomingUrls) {
            // Blank URLs are dropped. Titles and artists are copied exactly as received.
            if (!StringsKt.isBlank(url)) {
                validUrls.add(url);
            }
        }

        if (!validUrls.isEmpty()) {
            queueUrls.clear();
            queueUrls.addAll(validUrls);

            queueTitles.clear();
            List<String> incomingTitles = getIntent().getStringArrayListExtra(EXTRA_QUEUE_TITLES);
            if (incomingTitles == null) {
                incomingTitles = (List<String>) java.util.Collections.EMPTY_LIST;
            }
            queueTitles.addAll(incomingTitles);

            queueArtists.clear();
            List<String> incomingArtists = getIntent().getStringArrayListExtra(EXTRA_QUEUE_ARTISTS);
            if (incomingArtists == null) {
                incomingArtists = (List<String>) java.util.Collections.EMPTY_LIST;
            }
            queueArtists.addAll(incomingArtists);

            int requestedIndex = getIntent().getIntExtra(EXTRA_CURRENT_INDEX, 0);
            // Clamps the requested index to the last position; for example, a request of 7 with
            // three URLs becomes 2.
            currentIndex = RangesKt.coerceAtMost(requestedIndex, CollectionsKt.getLastIndex(queueUrls));
            return;
        }

        // Fallback for a caller that passes a single video instead of a queue.
        String fallbackUrl = getIntent().getStringExtra(EXTRA_URL);
        if (fallbackUrl == null) {
            fallbackUrl = "";
        }
        if (!StringsKt.isBlank(fallbackUrl)) {
            queueUrls.add(fallbackUrl);
            queueTitles.add(getIntent().getStringExtra(EXTRA_TITLE) == null ? "" : getIntent().getStringExtra(EXTRA_TITLE));
            queueArtists.add(getIntent().getStringExtra(EXTRA_ARTIST) == null ? "" : getIntent().getStringExtra(EXTRA_ARTIST));
        }
        // If the fallback URL is blank too, the queue stays empty and initView finishes the
        // activity.
        currentIndex = 0;
    }

    private void initSeekBar() {
        getMBinding().seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this, 1));
    }

    private void initClicks() {
        getMBinding().ivBack.setOnClickListener(new VideoPlayerClickListener(this, 0));
        getMBinding().btnPlayPause.setOnClickListener(new VideoPlayerClickListener(this, 1));
        getMBinding().btnPrev.setOnClickListener(new VideoPlayerClickListener(this, 2));
        getMBinding().btnNext.setOnClickListener(new VideoPlayerClickListener(this, 3));
    }

    /**
     * Resets the labels and progress for the target entry, then prepares its URL. The index is
     * clamped again so an out-of-range target plays the last entry.
     */
    private void loadVideo(int targetIndex, boolean autoStart) {
        if (queueUrls.isEmpty()) {
            return;
        }

        currentIndex = RangesKt.coerceAtMost(targetIndex, CollectionsKt.getLastIndex(queueUrls));

        String title = (String) CollectionsKt.getOrNull(queueTitles, currentIndex);
        if (title == null) {
            title = "";
        }
        // A missing or blank title shows "Video"; a missing or blank artist shows "Video Channel".
        getMBinding().tvTitle.setText(StringsKt.isBlank(title) ? "Video" : title);

        String artist = (String) CollectionsKt.getOrNull(queueArtists, currentIndex);
        if (artist == null) {
            artist = "";
        }
        getMBinding().tvSubtitle.setText(StringsKt.isBlank(artist) ? "Video Channel" : artist);
        getMBinding().tvCurrent.setText("00:00");
        getMBinding().tvTotal.setText("--:--");
        getMBinding().seekBar.setProgress(0);

        // The play icon stays shown until the prepared callback starts playback.
        updatePlayUi(false);
        prepareVideo(queueUrls.get(currentIndex), autoStart);
    }

    /**
     * Clears isPrepared first so the toggle and the progress loop ignore the stream until it is
     * ready. New listeners capture autoStart for this load only.
     */
    private void prepareVideo(String url, boolean autoStart) {
        isPrepared = false;
        getMBinding().videoView.stopPlayback();
        getMBinding().videoView.setVideoURI(Uri.parse(url));
        getMBinding().videoView.setOnPreparedListener(new PreparedListener(this, autoStart, 1));
        getMBinding().videoView.setOnCompletionListener(new PlaybackCompletionListener(this, 1));
        getMBinding().videoView.setOnErrorListener(new PlaybackErrorListener(this, 1));
    }

    private void updatePlayUi(boolean playing) {
        getMBinding().btnPlayPause.setImageResource(
                playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play
        );
    }

    /**
     * Non-positive sizes, for example from a stream with no video track, leave the layout
     * unchanged.
     */
    private void adjustVideoLayout(int videoWidth, int videoHeight) {
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }

        // Posting defers the resize until the view is laid out, so the root width is known. Note
        // that the arguments are passed height first.
        getMBinding().videoView.post(() -> onVideoSizeChanged(this, videoHeight, videoWidth));
    }

    /**
     * Turns milliseconds into mm:ss, truncating partial seconds. 125000 ms gives 125 s and
     * "02:05". Minutes do not wrap at 60, so 3725000 ms gives "62:05".
     */
    final String formatDuration(int ms) {
        int totalSeconds = ms / 1000;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is raised only when the video was actually playing at pause time.
        if (getMBinding().videoView.isPlaying()) {
            pausedByLifecycle = true;
            getMBinding().videoView.pause();
            updatePlayUi(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only if the video is still prepared, so a load still in progress is not started
        // early.
        if (pausedByLifecycle && isPrepared) {
            pausedByLifecycle = false;
            getMBinding().videoView.start();
            updatePlayUi(true);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the polling loop before releasing playback, so the runnable cannot touch the
        // binding after the activity is destroyed.
        progressHandler.removeCallbacks(progressRunnable);
        getMBinding().videoView.stopPlayback();
        super.onDestroy();
    }

    /**
     * The static bridges below are what the listener classes call. Each one forwards to the
     * matching private handler with the same arguments.
     */
    public static void onBackClicked(VideoPlayerActivity activity, View view) {
        finishOnBack(activity, view);
        }

    public static void onVideoSizeChanged(VideoPlayerActivity activity, int videoHeight, int videoWidth) {
        applyVideoLayout(activity, videoHeight, videoWidth);
        }

    public static void onVideoPrepared(VideoPlayerActivity activity, boolean z, MediaPlayer mediaPlayer) {
        startPreparedVideo(activity, z, mediaPlayer);
        }

    public static void onPlayPauseClicked(VideoPlayerActivity activity, View view) {
        togglePlayback(activity, view);
        }

    public static void onPrevClicked(VideoPlayerActivity activity, View view) {
        playPrevious(activity, view);
        }

    public static void onNextClicked(VideoPlayerActivity activity, View view) {
        playNext(activity, view);
        }

    public static void onVideoCompletion(VideoPlayerActivity activity, MediaPlayer mediaPlayer) {
        handleCompletion(activity, mediaPlayer);
        }

    public static boolean onVideoError(VideoPlayerActivity activity, MediaPlayer mediaPlayer, int i, int i2) {
        return handleError(activity, mediaPlayer, i, i2);
        }

    private static final void applyVideoLayout(VideoPlayerActivity this$0, int videoHeight, int videoWidth) {
        // A width of zero means the root is not measured yet, and the layout is left alone.
        int containerWidth = this$0.getMBinding().getRoot().getWidth();
        if (containerWidth <= 0) {
            return;
        }
        // Scales the height to the container width, keeping the video's aspect ratio. A 1080-wide
        // root with 1920x1080 video gives 1080*1080/1920 = 607.5, truncated to 607.
        int targetHeight = (int) (((float) containerWidth) * ((float) videoHeight) / ((float) videoWidth));
        // Very tall or narrow ratios could round down to 0, so the height is kept at least 1
        // pixel.
        if (targetHeight < 1) {
            targetHeight = 1;
        }
        ViewGroup.LayoutParams lp = this$0.getMBinding().videoView.getLayoutParams();
        // The resize applies only under a ConstraintLayout. width -1 is MATCH_PARENT, and 0 is the
        // parent ID, so the video is pinned to the parent's top and bottom and centered by the 0.5
        // bias.
        if (lp instanceof ConstraintLayout.LayoutParams) {
            lp.width = -1;
            lp.height = targetHeight;
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) lp;
            params.topToTop = 0;
            params.bottomToBottom = 0;
            params.verticalBias = 0.5f;
            this$0.getMBinding().videoView.setLayoutParams(lp);
        }
    }

    private static final void finishOnBack(VideoPlayerActivity this$0, View it) {
        this$0.finish();
    }

    /**
     * Runs once the stream is ready. The seek bar's max is set to the duration in milliseconds, so
     * ProgressRunnable can pass getCurrentPosition directly as progress.
     */
    private static final void startPreparedVideo(VideoPlayerActivity this$0, boolean autoStart, MediaPlayer mp) {
        this$0.isPrepared = true;
        // Looping is off so the completion callback fires and can advance the queue.
        mp.setLooping(false);
        this$0.adjustVideoLayout(mp.getVideoWidth(), mp.getVideoHeight());
        this$0.getMBinding().seekBar.setMax(this$0.getMBinding().videoView.getDuration());
        this$0.getMBinding().tvTotal.setText(this$0.formatDuration(this$0.getMBinding().videoView.getDuration()));
        if (autoStart) {
            this$0.getMBinding().videoView.start();
            this$0.updatePlayUi(true);
        }
    }

    /**
     * Taps before the stream is prepared are ignored.
     */
    private static final void togglePlayback(VideoPlayerActivity this$0, View it) {
        if (!this$0.isPrepared) {
            return;
        }
        if (this$0.getMBinding().videoView.isPlaying()) {
            this$0.getMBinding().videoView.pause();
            this$0.updatePlayUi(false);
        } else {
            this$0.getMBinding().videoView.start();
            this$0.updatePlayUi(true);
        }
    }

    private static final void playPrevious(VideoPlayerActivity this$0, View it) {
        // At index 0 the queue does not wrap; a toast is shown instead.
        if (this$0.currentIndex > 0) {
            this$0.loadVideo(this$0.currentIndex - 1, true);
        } else {
            CommonUiHelper.showToast("Already first video");
        }
    }

    private static final void playNext(VideoPlayerActivity this$0, View it) {
        // At the last index the queue does not wrap; a toast is shown instead.
        if (this$0.currentIndex < CollectionsKt.getLastIndex(this$0.queueUrls)) {
            this$0.loadVideo(this$0.currentIndex + 1, true);
        } else {
            CommonUiHelper.showToast("Already last video");
        }
    }

    /**
     * Advances to the next entry automatically. After the last one it rewinds to the start and
     * shows the play icon, leaving the video paused.
     */
    private static final void handleCompletion(VideoPlayerActivity this$0, MediaPlayer mp) {
        if (this$0.currentIndex < CollectionsKt.getLastIndex(this$0.queueUrls)) {
            this$0.loadVideo(this$0.currentIndex + 1, true);
        } else {
            this$0.getMBinding().videoView.seekTo(0);
            this$0.getMBinding().seekBar.setProgress(0);
            this$0.getMBinding().tvCurrent.setText("00:00");
            this$0.updatePlayUi(false);
        }
    }

    /**
     * Returns true to mark the error as handled, so MediaPlayer does not also call the completion
     * listener and auto-advance after a failure.
     */
    private static final boolean handleError(VideoPlayerActivity this$0, MediaPlayer mp, int what, int extra) {
        CommonUiHelper.showToast("video playback failed");
        this$0.updatePlayUi(false);
        return true;
    }
}
