/*
 * Plays a feed of videos in a RecyclerView, with one player view per item, and asks the presenter
 * for more video pages and for a rewarded ad. initView connects a ViewPagerLayoutManager, a
 * VideoAdapter backed directly by items, a scroll listener and a page listener. playVideoAt finds
 * the player at a position, starts it, and requests the next page when the second-to-last item is
 * reached. The overrides X, V, a0 and p0 start, pause or release playback based on
 * currentPlayer.state and the two pending flags. A single instance is kept in a static field
 * through getInstance.
 */
package com.calronix.achilles.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.calronix.achilles.view.activity.MainActivity;
import com.calronix.achilles.weight.MyVideoPlayer;
import com.calronix.achilles.weight.ViewPagerLayoutManager;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.pelledor.smartbox.R;

import app.client.core.adapter.VideoAdapter;
import app.client.core.analytics.AdEventLogger;
import app.client.core.base.BaseFragment;
import app.client.core.base.BasePresenter;
import app.client.core.contract.VideoPresenter;
import app.client.core.contract.VideoView;
import app.client.core.data.model.VideoList;
import app.client.core.presenter.VideoPresenterImpl;
import app.client.core.ui.listener.VideoPageListener;
import app.client.core.ui.listener.VideoScrollListener;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment<VideoPresenter> implements VideoView {

    public static VideoFragment instance;

    @BindView(R.id.recycler)
    public RecyclerView mRecycler;

    // 广告
    public TTRewardVideoAd rewardAd;

    // 播放器
    public MyVideoPlayer currentPlayer;
    public ViewPagerLayoutManager layoutManager;
    public VideoAdapter adapter;
    /**
     * The position that X passes to playVideoAt when resumePending is set and the player is in
     * state 0.
     */
    public int playingPosition;
    public int lastPosition = 0;

    // 视频数据
    public List<VideoList.Video> items = new ArrayList<>();
    /**
     * The page of the last video request. showVideos clears items only when page is 1, and
     * playVideoAt pre-increments page before asking for more.
     */
    public int page = 1;

    // 是否自动播放
    public boolean autoPlayPending = false;
    // 是否应当续播
    public boolean resumePending = false;

    /**
     * Creates the instance on the first call. The second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static VideoFragment getInstance() {
        if (instance == null){
            synchronized (VideoFragment.class){
                if(instance == null) {
                    instance = new VideoFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public void O(Bundle savedInstanceState) {
        o0(true);
        super.O(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public String getTitle() {
        return "视频页面";
    }

    @Override
    public BasePresenter createPresenter() {
        return new VideoPresenterImpl();
    }

    /**
     * 初始化View
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        layoutManager = new ViewPagerLayoutManager(mContext, 1,false);
        mRecycler.setLayoutManager(layoutManager);

        // The adapter is given the items list itself, so showVideos only changes items and
        // notifies the adapter.
        adapter = new VideoAdapter(n(), items);
        mRecycler.setAdapter(adapter);

        VideoScrollListener scrollListener = new VideoScrollListener(this);
        // The listener is added to mRecycler.C directly, and the list is created first when it is
        // null.
        if (mRecycler.C == null) {
            mRecycler.C = new ArrayList<>();
        }
        mRecycler.C.add(scrollListener);

        // The page listener holds this fragment so it can call back into it.
        layoutManager.pagerListener = new VideoPageListener(this);
    }

    @Override
    public void X() {
        super.X();
        // Replays playingPosition only once per pending request. The flag is cleared before
        // playVideoAt runs.
        if(currentPlayer != null && resumePending) {
            if(currentPlayer.state == 0) {
                resumePending = false;
                playVideoAt(playingPosition);
            }
        }
        // Restarts through the start button, the same path p0 uses, but only while this fragment's
        // tab is selected and the player is in state 6 or 0.
        if(isCurrentTab() && currentPlayer != null) {
            if(currentPlayer.state == 6
                    || currentPlayer.state == 0) {
                currentPlayer.startButton.performClick();
            }
        }
    }

    @Override
    public void V() {
        // Does not call super.V(). Instead it sets D and calls V.e with PAUSE itself, forwards
        // onPause to the presenter when there is one, and then calls Jzvd.goOnPlayOnPause.
        V.e(g.p.a.e.b.PAUSE);
        D = true;
        BasePresenter presenter = mPresenter;
        if (presenter != null) {
            presenter.onPause();
        }
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void a0() {
        super.a0();
        // Releases every Jzvd player after the superclass a0 has run.
        Jzvd.releaseAllVideos();
    }

    @Override
    public boolean isCurrentTab() {
        // The video tab is index 1. The cast throws if n() gives anything other than a
        // MainActivity.
        return ((MainActivity) n()).currentTabIndex == 1;
    }


    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        ((VideoPresenter) mPresenter).loadVideos(page);
        ((VideoPresenter) mPresenter).loadRewardAd();
    }

    /**
     * 显示视频
     * @param videos 视频列表
     */
    @Override
    public void showVideos(List<VideoList.Video> videos) {
        if(page == 1) {
            items.clear();
        }
        items.addAll(videos);
        // The insert starts at the old size. For example, with 10 items and 5 added, the range
        // starts at 10 with a count of 5. After a page-1 clear it starts at 0.
        adapter.notifyItemRangeInserted(items.size() - videos.size(), videos.size());
    }

    public final void playVideoAt(int position) {

        // 加载下一页
        if(items.size() - position == 2) {
            ((VideoPresenter) mPresenter).loadVideos(++page);
        }

        if(mRecycler != null) {
            // A null from t(position) means there is no view at that position, and nothing is
            // played.
            if(mRecycler.getLayoutManager().t(position) != null) {
                View itemView = mRecycler.getLayoutManager().t(position);
                // currentPlayer is replaced even when the item has no mp_video view, which is why
                // the next line checks for null.
                currentPlayer = itemView.findViewById(R.id.mp_video);
                if(currentPlayer != null) {
                    currentPlayer.startVideoAfterPreloading();
                }
            }
        }
    }

    @Override
    public void p0(boolean isVisibleToUser) {
        super.p0(isVisibleToUser);
        // autoPlayPending records that this method clicked the start button while the player was
        // in state 5. Only that case is undone on becoming visible, and only if the player is then
        // in state 6.
        if(isVisibleToUser) {
            // 切换到自动播放，用户没有主动停止，则继续播放
            if(currentPlayer != null && autoPlayPending) {
                if(currentPlayer.state == 6) {
                    autoPlayPending = false;
                    currentPlayer.startButton.performClick();
                }
            }
        } else {
            // 播放中
            if(currentPlayer != null && currentPlayer.state == 5) {
                autoPlayPending = true;
                currentPlayer.startButton.performClick();
            }
        }
    }

    /**
     * 激励视频广告加载完成
     * @param rewardVideoAd 激励视频广告
     */
    @Override
    public void onRewardVideoLoaded(TTRewardVideoAd rewardVideoAd) {
        // Only the loaded, shown and closed events are logged. The other callbacks are left empty.
        AdEventLogger.logEvent("AdEvent_Reward_Loaded");
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                AdEventLogger.logEvent("AdEvent_Reward_Showed");
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                AdEventLogger.logEvent("AdEvent_Reward_Closed");
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
        // The ad is kept only after its listener is set, so the stored ad already logs its events.
        rewardAd = rewardVideoAd;

    }

}
