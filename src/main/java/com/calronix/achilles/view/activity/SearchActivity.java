/*
 * Runs keyword searches across the source rules and shows the results in a pull-to-refresh list,
 * with hot keywords and a search history list as shortcuts. initData replaces the action bar
 * content with a custom search bar and wires the click, key, retry and refresh handlers. It
 * searches immediately when the intent carries a "keyword" extra. startSearch checks the input,
 * clears results and paging, moves the keyword to the head of the history and calls fetchResults.
 * fetchResults re-reads the rules and subscribes to the history store's search for the current
 * keyword and page.
 */
package com.calronix.achilles.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calronix.achilles.MyApplication;
import com.github.nukc.stateview.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelledor.smartbox.R;

import d.b.h.p0;
import d.h.b.f_2;

import g.a.a.a.KeywordAdapter;
import g.a.a.a.SearchResultAdapter;
import g.a.a.b.BaseActivity;
import g.a.a.b.BasePresenter;
import g.a.a.e.SearchHistoryStore;
import g.a.a.e.SourceRepository;
import g.a.a.e.z.RuleItem;
import g.a.a.e.z.SearchResult;
import g.a.a.g.a.b0;
import g.a.a.g.a.c0;
import g.a.a.g.a.s;
import g.a.a.g.a.t;
import g.a.a.g.a.u;
import g.a.a.g.a.v;
import g.a.a.g.a.w;
import g.a.a.g.a.x;
import g.a.a.g.a.y;
import g.a.a.g.a.z;
import g.c.a.a.d_2;
import g.i.b.k_2;

import h.a.p.e.a.g_2;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.progress_horizontal) public ContentLoadingProgressBar mProgressHorizontal;
    @BindView(R.id.rlv_search_hot) public RecyclerView mRlvSearchHot;
    @BindView(R.id.rlv_list) public RecyclerView mRlvList;
    @BindView(R.id.srl_root) public SmartRefreshLayout mSrlRoot;
    @BindView(R.id.layout_search_history) public RelativeLayout mLayoutSearchHistory;
    @BindView(R.id.rlv_search_history) public RecyclerView mRlvSearchHistory;
    @BindView(R.id.stateView) public StateView mStateView;
    public KeywordAdapter mSearchHistoryAdapter;
    public EditText mEtSearch;
    public SearchHistoryStore mHistoryStore;
    /**
     * Result page number. Every new keyword resets it to 1 in startSearch.
     */
    public int mPage = 1;
    public String mKeyword;
    public List<RuleItem> mRules;
    public SearchResultAdapter mResultAdapter;
    public boolean mIsFirstSearch;
    /**
     * Backing list shared with mResultAdapter. It is cleared in place rather than replaced, so the
     * adapter keeps seeing the same list.
     */
    public List<SearchResult> mResults = new ArrayList<>();
    /**
     * Reset to 0 at the start of every fetch.
     */
    public int mResultOffset = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public String getTitleText() {
        return "搜索页面";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mHistoryStore = new SearchHistoryStore(this);
        C().o(16);
        C().p(true);
        View searchBar = View.inflate(this, R.layout.action_bar_search, null);
        C().l(searchBar);
        Toolbar toolbar = (Toolbar) searchBar.getParent();
        // The inflated bar only has a Toolbar parent after it has been set as the custom view, so
        // this has to follow the line above.
        toolbar.setPadding(0,0,0,0);
        Toolbar parent =(Toolbar)searchBar.getParent();
        parent.d();
        // 清除toolbar的内容边距
        p0 params = parent.t;
        params.h = false;
        params.e = 0;
        params.a = 0;
        params.f = 0;
        params.b = 0;

        mEtSearch = searchBar.findViewById(R.id.et_search);
        findViewById(R.id.tv_search).setOnClickListener(new u(this));
        findViewById(R.id.back).setOnClickListener(new c0(this));
        mResultAdapter = new SearchResultAdapter(mResults);
        mResultAdapter.d_4 = new b0(this);
        mRules = SourceRepository.instance.sources;
        mRlvList.setAdapter(mResultAdapter);
        mSrlRoot.F(new x(this));
        mStateView.e();
        mStateView.setOnRetryClickListener(new z(this));

        // Hot keywords come from a static list on the application. When that list is null, the hot
        // list gets no adapter.
        List<String> strings = MyApplication.hotKeywords;
        if (strings != null) {
            KeywordAdapter adapter = new KeywordAdapter(strings);
            adapter.d_4 = new v(this);
            mRlvSearchHot.setAdapter(adapter);
            mRlvSearchHot.g(new g.j.a.a(f_2.Z(5.0f)));
        }
        mSearchHistoryAdapter = new KeywordAdapter(mHistoryStore.getHistory());
        mRlvSearchHistory.g(new g.j.a.a(f_2.Z(5.0f)));
        mRlvSearchHistory.setAdapter(mSearchHistoryAdapter);
        View view = View.inflate(this, R.layout.layout_empty, null);
        ((TextView)view.findViewById(R.id.tv_title)).setText("没有搜索历史");
        // 设置搜索历史的空布局
        KeywordAdapter historyAdapter = mSearchHistoryAdapter;
        // Item count before the empty view is installed, used afterwards to choose how the adapter
        // is notified.
        int oldItemCount = historyAdapter.a();
        boolean emptyLayoutCreated;
        // The frame that holds the empty view is created only once. It copies width and height
        // from the inflated view's layout params when there are any, and otherwise uses
        // match_parent (-1) in both directions.
        if (historyAdapter.k == null) {
            historyAdapter.k = new FrameLayout(view.getContext());
            ViewGroup.MarginLayoutParams emptyLayoutParams = new RecyclerView.n(-1, -1);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                emptyLayoutParams.width = layoutParams.width;
                emptyLayoutParams.height = layoutParams.height;
            }
            historyAdapter.k.setLayoutParams(emptyLayoutParams);
            emptyLayoutCreated = true;
        } else {
            emptyLayoutCreated = false;
        }
        // Any earlier empty view is replaced, so the frame always holds exactly the one just
        // inflated.
        historyAdapter.k.removeAllViews();
        historyAdapter.k.addView(view);
        historyAdapter.l = true;
        // Notification only happens when the frame was just created, and it takes one of two paths
        // depending on whether the item count grew.
        if (emptyLayoutCreated && historyAdapter.l() == 1) {
            if (historyAdapter.a() > oldItemCount) {
                historyAdapter.a_4.d(0, 1);
            } else {
                historyAdapter.a_4.b();
            }
        }
        mSearchHistoryAdapter.d_4 = new s(this);
        // A keyword passed by the caller fills the box and is searched at once. Without one,
        // nothing is searched until the user acts.
        mKeyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(mKeyword)) {
            mEtSearch.setText(mKeyword);
            startSearch();
        }
        mEtSearch.setOnKeyListener(new y(this));
    }

    public final void startSearch() {
        // An empty box only shows a toast and leaves results, page and history untouched.
        if (TextUtils.isEmpty(mEtSearch.getText())) {
            showToast("请输入关键词");
            return;
        }
        mEtSearch.getText().toString();
        mIsFirstSearch = false;
        mLayoutSearchHistory.setVisibility(View.GONE);
        // Old results are cleared and the adapter is notified before paging restarts at 1.
        mResults.clear();
        mResultAdapter.a_4.b();
        mPage = 1;
        mStateView.e();
        mKeyword = mEtSearch.getText().toString();
        mProgressHorizontal.setActivated(true);
        // 记录搜索历史，最新的放在最前面
        List<String> history = mHistoryStore.getHistory();
        // Removing the keyword first keeps it from appearing twice. For example, a 21-entry
        // history without the keyword drops its last entry, and after the insert it again holds
        // 21.
        history.remove(mKeyword);
        if (history.size() > 20) {
            history.remove(history.size() - 1);
        }
        history.add(0, mKeyword);
        // The reordered list is handed off under the key "search_history_list" before the fetch
        // starts.
        d_2.b().c("search_history_list", new k_2().k(history));
        fetchResults();
    }

    public final void fetchResults() {
        // Rules are re-read from the repository on every fetch, so changes made on the rule screen
        // apply to the next search or page.
        mRules = SourceRepository.instance.sources;
        mResultOffset = 0;
        mProgressHorizontal.b();
        // Subscribes to the store's search for the current keyword and page with two handlers
        // built on this activity. The returned subscription is passed to s.c.
        s.c(mHistoryStore.search(mKeyword, mPage).c(i()).j(new t(this), new w(this),
                h.a.p.b.a.c, g_2.INSTANCE));
    }

    /**
     * Orders results by their rule's type in ascending order, so type 1 comes before type 3. Its
     * signature fits a Comparator<SearchResult> method reference.
     */
    public static int compareRuleType(SearchResult o1, SearchResult o2) {
        return Integer.compare(o1.rule.type, o2.rule.type);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
