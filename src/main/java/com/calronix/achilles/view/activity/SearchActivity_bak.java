/*
 * Shows search results for a keyword taken from the launching Intent, along with a status text
 * that counts the sources still being searched. initData sets up the adapter, refresh listener and
 * retry listener, then calls startSearch. startSearch subscribes SearchStartCallback to a source
 * built with a 600 ms argument, resets the completed count, and subscribes SearchSuccessCallback
 * and SearchErrorCallback to the search for the current keyword and page. updateSearchProgress
 * turns completedCount and the size of sources into the status text, so sources must be set before
 * it first runs.
 */
package com.calronix.achilles.view.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelledor.smartbox.R;

import app.core.main.adapter.SearchResultAdapter;
import app.core.main.base.BaseActivity;
import app.core.main.base.BasePresenter;
import app.core.main.data.SearchHistoryStore;
import app.core.main.data.SourceRepository;
import app.core.main.data.model.RuleItem;
import app.core.main.data.model.SearchResult;
import app.core.main.ui.listener.SearchErrorCallback;
import app.core.main.ui.listener.SearchRefreshListener;
import app.core.main.ui.listener.SearchResultClickListener;
import app.core.main.ui.listener.SearchRetryListener;
import app.core.main.ui.listener.SearchStartCallback;
import app.core.main.ui.listener.SearchSuccessCallback;

import h.a.p.e.a.g_2;
import h.a.p.e.a.m;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchActivity_bak extends BaseActivity {

    @BindView(R.id.rlv_list)
    public RecyclerView mRlvList;
    @BindView(R.id.state_view)
    public StateView mStateView;
    @BindView(R.id.srl_root)
    public SmartRefreshLayout mSrlRoot;
    @BindView(R.id.progress_horizontal)
    public ContentLoadingProgressBar mProgressHorizontal;

    /**
     * Reassigned on every startSearch call to the disposable returned when SearchStartCallback is
     * subscribed.
     */
    public h.a.m.b searchDisposable;
    /**
     * Page number passed to searcher.search; it starts at 1.
     */
    public int page = 1;
    public List<SearchResult> results = new ArrayList<>();
    public SearchResultAdapter adapter;
    public String keyword;
    /**
     * Count of sources that have finished, reset to 0 by startSearch. updateSearchProgress
     * subtracts it from sources.size(): with 5 sources and 2 completed, the text reads 正在从3个源搜索
     * followed by the dots.
     */
    public int completedCount = 0;
    public List<RuleItem> sources;

    /**
     * Picks the trailing dots in updateSearchProgress: 0 gives one dot, 1 gives two, 2 gives
     * three. Any other value keeps the default of three.
     */
    public int dotStep = 0;


    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    public SearchHistoryStore searcher;

    @Override
    public void initData(Bundle savedInstanceState) {
        searcher = new SearchHistoryStore(this);
        //显示返回按钮
        C().n(true);
        mProgressHorizontal.setActivated(true);
        mProgressHorizontal.getIndeterminateDrawable().setColorFilter(d.h.c.a.b(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
        keyword = getIntent().getStringExtra("keyword");
        C().u(new StringBuilder("“").append(keyword).append("” 的搜索结果").toString());

        adapter = new SearchResultAdapter(results);

        adapter.onItemClickListener = new SearchResultClickListener(this);

        // Assigned here, before startSearch, because updateSearchProgress runs first inside
        // startSearch and calls sources.size(), which would throw on null.
        sources = SourceRepository.instance.rules;
        mRlvList.setAdapter(adapter);
        mSrlRoot.F(new SearchRefreshListener(this));
        mStateView.e();

        mStateView.setOnRetryClickListener(new SearchRetryListener(this));

        startSearch();
    }

    public final void startSearch() {
        updateSearchProgress();
        searchDisposable = new m<>(h.a.c.e(600L, TimeUnit.MILLISECONDS))
                .h(h.a.l.a.a.a())
                .j(new SearchStartCallback(this), h.a.p.b.a.e, h.a.p.b.a.c, g_2.INSTANCE);

        // Re-read on each search, so the count uses the repository's current rule list.
        sources = SourceRepository.instance.rules;

        // Reset before the search is subscribed, so finished sources are counted from zero for
        // this keyword and page.
        completedCount = 0;
        mProgressHorizontal.b();

        mDisposables.c(searcher.search(keyword, page)
                .c(i())
                .j(new SearchSuccessCallback(this), new SearchErrorCallback(this), h.a.p.b.a.c, g_2.INSTANCE));
    }


    /**
     * Orders results by ascending rule.type. Integer.compare avoids the overflow that subtracting
     * two ints could cause, and equal types compare as 0.
     */
    public static int compareByRuleType(SearchResult o1, SearchResult o2) {
        return Integer.compare(o1.rule.type, o2.rule.type);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    public final void updateSearchProgress() {
        String dot="...";
        switch (dotStep ){
            case 0: dot=".";break;
            case 1: dot="..";break;
            case 2 :dot="...";break;
        }
        // A remainder of zero or less means every source has reported. The <= also covers
        // completedCount going past the source count, and an empty source list counts as finished
        // at once.
        if(sources.size()-completedCount<=0){
            //源全部搜完。
            mProgressHorizontal.a();
            C().t("全部源搜索完成");
        }else {
            C().t(new StringBuilder("正在从").append(sources.size() - completedCount)
                    .append("个源搜索").append(dot)
                    .toString());

        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opens the rule management screen and consumes the event. Every other item falls
            // through to the base class.
            case R.id.menu_rule_add:
                startActivity(new Intent(this, RuleManageActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
