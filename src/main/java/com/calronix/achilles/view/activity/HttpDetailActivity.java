/*
 * Detail screen for one SearchResult, passed as the "movieBean" extra. It shows the title and
 * cover, loads details through DetailPresenter, lists the sources, and holds playback back until
 * reward ads are watched. initView binds the UI, starts the reward and banner ad loads, and then
 * starts the detail request; the state view stays in its loading state until that request succeeds
 * or fails. The reward flow shares watchCount, unlocked and rewardVideoAd across callbacks.
 * unlockMode, copied from MyApplication.adMode, decides whether one closed ad or eight shown ads
 * unlock playback. Players are released in onPause.
 */
package com.calronix.achilles.view.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.calronix.achilles.MyApplication;
import com.calronix.achilles.weight.MyJzvdStd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.github.nukc.stateview.StateView;
import com.pelledor.smartbox.R;

import app.module.core.adapter.SourceListAdapter;
import app.module.core.base.BaseActivity;
import app.module.core.base.BaseObserver;
import app.module.core.base.BasePresenter;
import app.module.core.base.PresenterTransformer;
import app.module.core.data.DetailMapper;
import app.module.core.data.DetailPresenter;
import app.module.core.data.SourceRepository;
import app.module.core.data.model.SearchResult;
import app.module.core.helper.DetailHelper;
import app.module.core.ui.activity.DetailAdListener;
import app.module.core.ui.activity.DetailRetryClickListener;
import app.module.core.ui.activity.SourceClickListener;
import app.module.core.ui.activity.VideoProgressListener;
import app.module.core.ui.activity.VideoRetryListener;
import app.module.core.util.AdConfig;
import g.c.a.a.d_2;
import g.c.a.a.f_2;

import java.util.ArrayList;
import java.util.List;

public class HttpDetailActivity extends BaseActivity {

    public DetailPresenter presenter;

    @BindView(R.id.rlv_list)
    public RecyclerView mRlvList;
    @BindView(R.id.jz_video)
    public MyJzvdStd mJzVideo;
    @BindView(R.id.iv_cover)
    public ImageView mIvCover;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_desc)
    public TextView mTvDesc;
    @BindView(R.id.tv_date)
    public TextView mTvDate;
    @BindView(R.id.layout_info)
    public RelativeLayout mLayoutInfo;
    @BindView(R.id.state_view)
    public StateView mStateView;
    @BindView(R.id.banner_container)
    public FrameLayout mBannerContainer;

    public SearchResult movie;
    public DetailHelper helper;

    public List<String> urls = new ArrayList<>();
    public TTRewardVideoAd rewardVideoAd;
    public int pageIndex = 0;
    public AlertDialog dialog;
    public boolean unlocked = false;
    /**
     * Copied once when the activity is created, so later changes to MyApplication.adMode do not
     * affect an open screen.
     */
    public int unlockMode = MyApplication.adMode;
    /**
     * Counts reward ads shown on this screen; each new activity starts again from zero.
     */
    public int watchCount = 0;

    public static final int ZERO_VALUE = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_http_detail;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        presenter = new DetailPresenter(this);
        // The extra is required, because movie is used at once for the title, toolbar and cover.
        movie = (SearchResult) this.getIntent().getSerializableExtra("movieBean");
        mTvTitle.setText(movie.name);
        C().u(movie.name);
        C().n(true);
        mStateView.setOnRetryClickListener(new DetailRetryClickListener(this));
        // The cover URL is built by SourceRepository.resolveUrl from the rule's baseUrl and
        // coverImg.
        g.e.a.b.c(this).h(this).l(
                SourceRepository.resolveUrl(movie.rule.baseUrl, movie.coverImg)).v(mIvCover);
        // Keeps the state view showing until loadDetail reports success or failure.
        mStateView.e();
        mJzVideo.setOnRetryBtnClick(new VideoRetryListener(this));
        loadRewardAd();
        mJzVideo.setOnProgressListener(new VideoProgressListener(this));
        AdConfig.loadAd(this, new DetailAdListener(this));
        loadDetail();
    }

    /**
     * Maps the presenter's result through DetailMapper, then applies the presenter transformer and
     * i() before subscribing. Success fills the date and description, hides the state view and
     * builds the source list; failure calls mStateView.f().
     */
    public final void loadDetail() {
        presenter.getDetail(movie)
                .g(new DetailMapper(movie))
                .c(new PresenterTransformer(presenter))
                .c(i())
                .k(new BaseObserver() {
                    @Override
                    public void h(Object o) {
                        SearchResult movie = (SearchResult) o;
                        mTvDate.setText(movie.upDate);
                        mTvDesc.setText(movie.desc);
                        mStateView.setVisibility(View.GONE);
                        // A click on a source row goes to SourceClickListener together with the
                        // movie just loaded.
                        mRlvList.setAdapter(new SourceListAdapter(movie.sourceList, new SourceClickListener(this, movie)));
                    }

                    @Override
                    public void a(Throwable e) {
                        super.a(e);
                        mStateView.f();
                    }
                });
    }


    /**
     * Loads a reward video for AdConfig.rewardCodeId. When it loads, the listener is attached and
     * the ad is stored in rewardVideoAd, replacing any earlier ad. Load errors are only logged, so
     * rewardVideoAd keeps its previous value.
     */
    public final void loadRewardAd() {
        AdConfig.loadRewardVideoAd(HttpDetailActivity.this, AdConfig.rewardCodeId, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e("HttpDetailActivity", "onError: " + s);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                TTRewardVideoAd.RewardAdInteractionListener listener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // In any mode other than 1, each show also starts loading the next ad;
                        // rewardVideoAd is replaced when that load completes.
                        watchCount++;
                        if (unlockMode == 2) {
                            loadRewardAd();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Mode 1: one closed ad sets unlocked and falls through to start playback.
                        if (unlockMode == 1) {
                            unlocked = true;
                        } else {
                            // 观看满8次激励视频后全部解锁
                            int left = 8 - watchCount;
                            // Example: after the third view left is 5 and the toast asks for 5
                            // more; at the eighth view left is 0, so no toast appears and the
                            // unlock is stored.
                            if (left > 0) {
                                f_2.c("再观看" + (8 - watchCount) + "次视频即可全部解锁");
                            }
                            // Rewritten on every close. It becomes true only once this screen has
                            // shown eight or more ads, because watchCount is kept per activity.
                            MyApplication.rewardAdUnlocked = watchCount >= 8;
                            if (!MyApplication.rewardAdUnlocked) {
                                // Still locked: show whatever ad rewardVideoAd holds now, then
                                // clear the field and return without starting playback.
                                rewardVideoAd.showRewardVideoAd(HttpDetailActivity.this);
                                rewardVideoAd = null;
                                return;
                            } else {
                                // Storing the flag lets MyApplication restore it the next time the
                                // app starts.
                                d_2.b().a.edit().putBoolean("reward_ad_unlock", true).apply();
                            }
                        }
                        // Reached in mode 1 and after the eighth view in the other mode; it starts
                        // the player.
                        mJzVideo.clickStart();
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
                };
                ttRewardVideoAd.setRewardAdInteractionListener(listener);
                rewardVideoAd = ttRewardVideoAd;
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Jzvd handles the back press first, for example leaving fullscreen; only when it declines
        // does the press go to e.a().
        if (Jzvd.backPress()) {
            return;
        }
        e.a();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player whenever this screen pauses.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
