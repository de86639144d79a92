/*
 * Shows pages of picture items in a two-column staggered grid, with a state view for empty and
 * error cases and a detail screen opened on item tap. loadData asks the presenter for the page
 * number held in page, and the answer comes back through showPics or showError. The overrides e
 * and l set page to 1 or move it forward before calling loadData, so page links each request to
 * how its result is handled. Page 1 goes through q, later pages through i, and a failed later page
 * is stepped back.
 */
package com.calronix.achilles.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.calronix.achilles.view.activity.MainActivity;
import com.calronix.achilles.view.activity.PicDetailActivity;
import com.github.nukc.stateview.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelledor.smartbox.R;

import app.client.core.adapter.PicAdapter;
import app.client.core.base.BaseFragment;
import app.client.core.base.BasePresenter;
import app.client.core.contract.PicPresenter;
import app.client.core.contract.PicView;
import app.client.core.data.model.PicItem;
import app.client.core.presenter.PicPresenterImpl;
import app.client.core.ui.listener.PicRetryListener;
import g.m.a.b.b.j_2;

import java.io.Serializable;
import java.util.List;

public class PicFragment extends BaseFragment<PicPresenter> implements PicView, g.m.a.b.h.c {

    public static PicFragment instance;

    @BindView(R.id.rlv_root)
    public RecyclerView mRlvRoot;

    @BindView(R.id.srl_root)
    public SmartRefreshLayout mSrlRoot;

    @BindView(R.id.state_view)
    public StateView mStateView;

    public PicAdapter adapter;
    /**
     * The 1-based page that was last requested. e resets it to 1, l increments it, and showError
     * decrements it when a page above 1 fails, so the next l asks for the same page again.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pic;
    }

    @Override
    public String getTitle() {
        return "图片页面";
    }

    @Override
    public BasePresenter createPresenter() {
        return new PicPresenterImpl();
    }

    /**
     * Loads whatever page currently holds and leaves it unchanged, so callers must set page before
     * calling.
     */
    @Override
    public void loadData() {
        ((PicPresenter) mPresenter).loadPics(page);
    }

    @Override
    public void O(Bundle savedInstanceState) {
        o0(true);
        super.O(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mSrlRoot.G(this);
        // Two vertical columns. Items of different heights are packed in a staggered layout rather
        // than aligned in rows.
        mRlvRoot.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        mStateView.e();
        mStateView.setOnRetryClickListener(new PicRetryListener(this));
    }

    @Override
    public boolean isCurrentTab() {
        // The value from n() is cast to MainActivity, so this throws ClassCastException for any
        // other type. The picture tab is index 2.
        return ((MainActivity) n()).currentTabIndex == 2;
    }

    @Override
    public void showPics(List<PicItem> pics) {
        // The adapter is created from the first result that arrives, and the click handler is
        // attached only at that time. Every later result reuses the same adapter.
        if (adapter == null) {
            adapter = new PicAdapter(pics);
            mRlvRoot.setAdapter(adapter);
            adapter.d_4 = new g.g.a.a.a.b.c() {
                @Override
                public void a(g.g.a.a.a.b baseQuickAdapter, View view, int position) {
                    Intent intent = new Intent(PicFragment.this.c(), PicDetailActivity.class);
                    // The clicked item is cast to Serializable and passed under the key picItem.
                    // The cast throws if the item does not implement Serializable.
                    intent.putExtra("picItem", (Serializable) adapter.m(position));
                    mContext.startActivity(intent);
                }
            };
        }

        // Hidden on every result, including empty ones. For an empty first page, d is then called
        // on the state view.
        mStateView.setVisibility(View.GONE);
        if(page == 1) {
            mSrlRoot.p();
            if(pics == null || pics.isEmpty()) {
                mStateView.d();
            }
            adapter.q(pics);
            // The adapter is attached only when it is first created, so this covers a RecyclerView
            // that has no adapter while the field is already set.
            if(mRlvRoot.getAdapter() == null) {
                mRlvRoot.setAdapter(adapter);
            }
        } else {
            adapter.i(pics);
            mSrlRoot.l(true);
            if(pics.size() == 0) {
                mSrlRoot.E(true);
            }
        }
    }

    @Override
    public void showError(Throwable e) {
        // On a later page, the decrement undoes l's increment. For example, if loading page 3
        // fails, page drops back to 2, and the next l requests 3 again.
        if(page > 1) {
            page--;
            mSrlRoot.l(false);
        } else {
            mSrlRoot.r(false);
            // The error state is shown only when no result has ever arrived. A failed refresh
            // leaves the existing list in place.
            if(adapter == null){
                mStateView.f();
            }
        }
    }

    @Override
    public void e(j_2 refreshlayout) {
        page = 1;
        loadData();
    }

    @Override
    public void l(j_2 refreshlayout) {
        page++;
        loadData();
    }

}
