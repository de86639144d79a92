/*
 * Shows pages of welfare items in a single-column list under a toolbar, with a state view for
 * empty and error cases and a detail screen opened on item tap. It follows the same paging rules
 * as the picture list. loadData requests the page held in page, e resets page to 1, and l
 * increments it. showItems puts page 1 through q and later pages through i, and showError steps
 * page back when a later page fails. The fragment counts as current when MainActivity is on tab 4.
 */
package com.calronix.achilles.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calronix.achilles.view.activity.MainActivity;
import com.calronix.achilles.view.activity.WelfareDetailActivity;
import com.github.nukc.stateview.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelledor.smartbox.R;

import d.h.b.f_2;

import app.client.core.adapter.WelfareAdapter;
import app.client.core.base.BaseFragment;
import app.client.core.base.BasePresenter;
import app.client.core.contract.WelfarePresenter;
import app.client.core.contract.WelfareListView;
import app.client.core.data.model.WelfareItem;
import app.client.core.presenter.WelfarePresenterImpl;
import app.client.core.ui.listener.WelfareRetryListener;
import g.m.a.b.b.j_2;

import java.io.Serializable;
import java.util.List;

public class WelfareFragment extends BaseFragment<WelfarePresenter> implements WelfareListView, g.m.a.b.h.c {

    public static WelfareFragment instance;

    @BindView(R.id.rlv_root)
    public RecyclerView mRlvRoot;
    @BindView(R.id.state_view)
    public StateView mStateView;
    @BindView(R.id.srl_root)
    public SmartRefreshLayout mSrlRoot;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    /**
     * The 1-based page that was last requested. It is decremented on a failed later page, so l
     * repeats that page.
     */
    public int page = 1;
    public WelfareAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_welfare;
    }

    @Override
    public String getTitle() {
        return "福利页面";
    }

    @Override
    public BasePresenter createPresenter() {
        return new WelfarePresenterImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        f_2.E(mToolbar);

        mSrlRoot.G(this);

        // An orientation of 1 is LinearLayoutManager.VERTICAL, and false keeps normal order,
        // giving one top-to-bottom column.
        mRlvRoot.setLayoutManager(new LinearLayoutManager(c(), 1, false));

        mStateView.e();
        mStateView.setOnRetryClickListener(new WelfareRetryListener(this));
    }

    @Override
    public void loadData() {
        ((WelfarePresenter) mPresenter).loadWelfare(page);
    }

    @Override
    public boolean isCurrentTab() {
        // The cast throws ClassCastException if n() gives anything other than a MainActivity.
        return ((MainActivity) n()).currentTabIndex == 4;
    }


    @Override
    public void O(Bundle savedInstanceState) {
        o0(true);
        super.O(savedInstanceState);
    }

    @Override
    public void showItems(List<WelfareItem> items) {
        // Created from the first result that arrives. The click handler is attached only then and
        // sends the clicked item under the key item.
        if (adapter == null) {
            adapter = new WelfareAdapter(items);
            mRlvRoot.setAdapter(adapter);
            adapter.d_4 = new g.g.a.a.a.b.c() {
                @Override
                public void a(g.g.a.a.a.b baseQuickAdapter, View view, int position) {
                    Intent intent = new Intent(WelfareFragment.this.c(), WelfareDetailActivity.class);
                    // Throws if the clicked item does not implement Serializable.
                    intent.putExtra("item", (Serializable) adapter.m(position));
                    mContext.startActivity(intent);
                }
            };
        }

        mStateView.setVisibility(View.GONE);
        // Page 1 covers both the first load and a refresh through e. An empty or null first page
        // calls d on the state view after it has been hidden.
        if(page == 1) {
            mSrlRoot.p();
            if(items == null || items.isEmpty()) {
                mStateView.d();
            }
            adapter.q(items);
            // Attaches the adapter if the RecyclerView has none while the field already holds one.
            if(mRlvRoot.getAdapter() == null) {
                mRlvRoot.setAdapter(adapter);
            }
        } else {
            adapter.i(items);
            mSrlRoot.l(true);
            if(items.size() == 0) {
                mSrlRoot.E(true);
            }
        }
    }

    @Override
    public void showError(Throwable e) {
        // For example, if page 4 fails, page returns to 3 and the next l asks for 4 again.
        if(page > 1) {
            page--;
            mSrlRoot.l(false);
        } else {
            mSrlRoot.r(false);
            // The error state appears only if no result has ever arrived, so a failed refresh
            // keeps the current list.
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
