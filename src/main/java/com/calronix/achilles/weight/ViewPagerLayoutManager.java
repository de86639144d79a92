/*
 * Drives a RecyclerView as a pager: g0 attaches the snap helper and a child listener, and when
 * scrolling goes idle the snapped child's position is compared with the fragment's
 * playingPosition. A changed position logs a page event and then either plays that page's video
 * or, once a five-page threshold is reached with a reward ad loaded, shows the ad and requests the
 * next one. scrollDelta holds the last dx passed to N0 or L0. pageListener must be a
 * VideoPageSelectedListener, since it is cast to reach the fragment.
 */
package com.calronix.achilles.weight;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.calronix.achilles.view.fragment.VideoFragment;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import d.q.b.u;

import support.app.core.event.AdEventLogger;
import support.app.core.presenter.VideoPresenter;
import support.app.core.ui.fragment.VideoPageSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Layout manager that snaps items and reports page changes to the video fragment.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    public u snapHelper;
    public RecyclerView recyclerView;
    /**
     * Both methods act only when pageListener is set: a plays position 0 when y() returns 1, and b
     * releases all videos when the view's position equals playingPosition.
     */
    public RecyclerView.o childAttachStateListener = new RecyclerView.o() {
        @Override
        public void a(View view) {
            if (pageListener != null && y() == 1) {
                ((VideoPageSelectedListener) pageListener).fragment.playVideoAt(0);
            }
        }

        @Override
        public void b(View view) {
            // Both branches run the same check, so the sign of scrollDelta does not change the
            // outcome.
            if (scrollDelta >= 0) {
                if (pageListener ==null) return;
                int position = R(view);
                if (((VideoPageSelectedListener) pageListener).fragment.playingPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            } else {
                if (pageListener ==null) return;
                int position = R(view);
                if (((VideoPageSelectedListener) pageListener).fragment.playingPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }
        }
    };
    public int scrollDelta;
    public ViewPagerLayoutManager.PageSelectedListener pageListener;

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(orientation, reverseLayout);
        // Created once per manager and attached to the RecyclerView in g0.
        snapHelper = new u();
    }

    @Override
    public void C0(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // In the dragging and settling cases the position is computed but not stored; a
                // null snapped view returns early.
                View view1 = snapHelper.d(this);
                if (view1 == null) return;
                R(view1);
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                View tempView = snapHelper.d(this);

                if (tempView != null) {
                    int position = R(tempView);
                    if (pageListener != null && y() == 1) {
                        int lastPosition = J() - 1;
                        VideoPageSelectedListener listener = (VideoPageSelectedListener) pageListener;
                        if (listener.fragment.playingPosition != position) {
                            HashMap<String, Object> map = new HashMap<>();
                            // Logged page numbers are 1-based: position 0 logs CurrentPage 1.
                            map.put("CurrentPage", position + 1);
                            AdEventLogger.logEvent("Event_Video_Change", map);
                            VideoFragment fragment = listener.fragment;
                            // Set before the ad check, so a later idle event on the same page
                            // neither logs again nor repeats the ad.
                            fragment.playingPosition = position;
                            // The first page at or past the next multiple of five plays a reward ad
                            // instead of the video, once one is loaded
                            if (position > 0) {
                                // Example: with rewardAdShownCount 0 the threshold is 5; settling
                                // on position 5 or 7 shows the ad and sets the count to 1, moving
                                // the threshold to 10. Without a loaded ad the count stays and the
                                // check runs again on the next page change.
                                int nextCount = fragment.rewardAdShownCount + 1;
                                if (position >= nextCount * 5) {
                                    TTRewardVideoAd rewardAd = fragment.rewardVideoAd;
                                    if (rewardAd != null) {
                                        fragment.rewardAdShownCount = nextCount;
                                        rewardAd.showRewardVideoAd(fragment.n());
                                        VideoFragment current = listener.fragment;
                                        // The shown ad is dropped and a new one requested, so one
                                        // ad instance is never shown twice.
                                        current.rewardVideoAd = null;
                                        ((VideoPresenter) current.presenter).loadRewardVideoAd();
                                        listener.fragment.rewardAdShown = true;
                                        // Returning here skips playVideoAt for the page that
                                        // showed the ad.
                                        return;
                                    }
                                }
                            }
                            fragment.playVideoAt(position);
                        }
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                View view = snapHelper.d(this);
                if (view == null) return;
                R(view);
                break;
        }
    }

    @Override
    public int N0(int dx, RecyclerView.t recycler, RecyclerView.y state) {
        // Recorded so the child listener's b method can read the latest delta.
        scrollDelta = dx;
        // Returns 0 without scrolling when s equals RecyclerView.HORIZONTAL.
        return s == RecyclerView.HORIZONTAL ? 0 : B1(dx, recycler, state);
    }

    @Override
    public void g0(RecyclerView view) {
        snapHelper.a(view);
        recyclerView = view;
        // Registers the child attach listener directly on the RecyclerView's listener list
        RecyclerView.o listener = childAttachStateListener;
        // The list is created if absent before the listener is appended; calling g0 twice adds the
        // listener twice.
        if (view.C == null) {
            view.C = new ArrayList<>();
        }
        view.C.add(listener);
    }

    @Override
    public int L0(int dx, RecyclerView.t recycler, RecyclerView.y state) {
        // Records dx exactly as N0 does before delegating to the superclass.
        scrollDelta = dx;
        return super.L0(dx, recycler, state);
    }

    @Override
    public void v0(RecyclerView.t recycler, RecyclerView.y state) {
        super.v0(recycler, state);
    }

    /**
     * Declares no methods; callers cast it to VideoPageSelectedListener.
     */
    public interface PageSelectedListener {
    }
}
