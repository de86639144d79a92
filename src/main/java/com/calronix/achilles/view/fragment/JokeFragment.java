/*
 * Shows a paged joke list. loadData asks the JokePresenter for the current page, and results come
 * back through showJokes or onError. e(...) resets page to 1 and l(...) increments it, each
 * followed by a reload. showJokes hands page-1 results to adapter.q and later pages to adapter.i,
 * and onError rolls page back after a failed later page. The StateView's retry goes through a
 * RetryListener built with this fragment.
 */
package com.calronix.achilles.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calronix.achilles.view.activity.MainActivity;
import com.github.nukc.stateview.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelledor.smartbox.R;

import d.h.b.f_2;

import g.a.a.a.JokeAdapter;
import g.a.a.b.BaseFragment;
import g.a.a.b.BasePresenter;
import g.a.a.d.JokePresenter;
import g.a.a.d.JokeView;
import g.a.a.e.z.Joke;
import g.a.a.f.JokePresenterImpl;
import g.a.a.g.b.JokeClickListener;
import g.a.a.g.b.RetryListener;
import g.m.a.b.b.j_2;

import java.util.List;

public class JokeFragment extends BaseFragment<JokePresenter> implements JokeView, g.m.a.b.h.c {
    public static JokeFragment instance;
    @BindView(R.id.rlv_root)
    public RecyclerView mRlvRoot;
    @BindView(R.id.state_view)
    public StateView mStateView;
    @BindView(R.id.srl_root)
    public SmartRefreshLayout mSrlRoot;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    public JokeAdapter adapter;
    /**
     * One-based page number; 1 takes the first-page branch in showJokes and onError, and anything
     * higher takes the later-page branch.
     */
    public int page = 1;
    @Override
    public BasePresenter createPresenter() {
        return new JokePresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_joke;
    }

    @Override
    public String getTitle() {
        return "笑话页面";
    }

    @Override
    public void loadData() {
        ((JokePresenter) presenter).loadJokes(page);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        f_2.E(mToolbar);

        mSrlRoot.G(this);
        c();
        // vertical list
        mRlvRoot.setLayoutManager(new LinearLayoutManager(mRlvRoot.getContext(), 1, false));
        mStateView.e();
        mStateView.setOnRetryClickListener(new RetryListener(this));
    }

    @Override
    public void showJokes(List<Joke> jokes) {
        // The adapter is created once, from the first result, and reused for every later page.
        if (adapter == null) {
            adapter = new JokeAdapter(jokes);
            mRlvRoot.setAdapter(adapter);
            adapter.d_4 = new JokeClickListener(this);
        }
        // Hidden on every result; on page 1 an empty or null list then calls d() on it.
        mStateView.setVisibility(View.GONE);
        if (page == 1) {
            mSrlRoot.p();
            if (jokes == null || jokes.isEmpty()) {
                mStateView.d();
            }
            adapter.q(jokes);
            if (null == mRlvRoot.getAdapter()) {
                mRlvRoot.setAdapter(adapter);
            }
        } else {
            adapter.i(jokes);
            mSrlRoot.l(true);
            // Only a later page that comes back empty triggers E(true) on the refresh layout.
            if (jokes.size() == 0) {
                mSrlRoot.E(true);
            }
        }
    }

    @Override
    public void e( j_2 refreshLayout) {
        // Resetting to 1 sends the next result down the page-1 branch of showJokes.
        page = 1;
        loadData();
    }

    @Override
    public void l( j_2 refreshLayout) {
        // Incremented before the request, so onError has to undo it.
        page++;
        loadData();
    }

    @Override
    public void onError(Throwable e) {
        // Example: if loading page 3 fails, page returns to 2, so the next l(...) asks for page 3
        // again.
        if (page > 1) {
            page--;
            mSrlRoot.l(false);
        } else {
            mSrlRoot.r(false);
            // The StateView's f() is only called when no adapter exists yet; a list already shown
            // stays visible after a failed first-page load.
            if (adapter == null) {
                mStateView.f();
            }
        }
    }

    @Override
    public boolean isCurrentTab() {
        // Active only while MainActivity's current tab index is 3.
        return ((MainActivity) n()).getCurrentTabIndex == 3;
    }

    @Override
    public void O(Bundle savedInstanceState) {
        o0(true);
        super.O(savedInstanceState);
    }
}
