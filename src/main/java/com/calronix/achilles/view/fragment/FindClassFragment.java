/*
 * Shows one category page of posters fetched through a rule. loadData reads the page's "position",
 * builds a RuleStore and fills each ${key} placeholder in the rule's findPath with that key's
 * value at the same position. It then sends the request through a RuleMapper for the rule and a
 * RuleStoreBinder for the store before the observer receives the result. The observer sets a
 * PosterAdapter when the list is non-empty and calls StateView methods otherwise or on error.
 * isCurrentTab compares this page's "pageName" with the parent HomeFragment's selected tab.
 */
package com.calronix.achilles.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.pelledor.smartbox.R;

import g.a.a.a.PosterAdapter;
import g.a.a.b.BaseFragment;
import g.a.a.b.BaseObserver;
import g.a.a.b.BasePresenter;
import g.a.a.b.RuleStoreBinder;
import g.a.a.c.ApiManager;
import g.a.a.e.RuleMapper;
import g.a.a.e.RuleStore;
import g.a.a.e.UrlUtils;
import g.a.a.e.a0.FindApi;
import g.a.a.e.z.RuleItem;
import g.a.a.e.z.RuleValue;
import g.a.a.g.b.FindClassClickListener;

import java.util.List;
import java.util.Map;

public class FindClassFragment extends BaseFragment {
    public static final int DEFAULT_POSITION = 0;
    @BindView(R.id.state_view)
    public StateView mStateView;
    @BindView(R.id.rlv_list)
    public RecyclerView mRlvList;

    /**
     * Index applied to every category's value list during placeholder filling; read from
     * "position" on each loadData call.
     */
    public int position;
    public RuleStore ruleStore;

    @Override
    public String getTitle() {
        // Title is a fixed prefix followed by the page name stored under "pageName".
        return "影视-" + f.getString("pageName");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_class;
    }

    @Override
    public void loadData() {
        position = f.getInt("position");
        ruleStore = new RuleStore(c());
        // When the static RuleStore.rules is still null, getCategoryMap is called once only for
        // its effect; the returned map is dropped and fetched again below.
        if (RuleStore.rules == null) {
            ruleStore.getCategoryMap();
        }

        RuleItem ruleItem = ruleStore.getRuleItem();
        String findPath = ruleItem.findPath;
        Map<String, List<RuleValue>> map = ruleStore.getCategoryMap();
        // replace each ${key} placeholder with the value picked for this page
        for (String key : map.keySet()) {
            // Example: for key "area" and position 2, "${area}" becomes the value of the third
            // RuleValue listed under "area"; a list shorter than position+1 throws
            // IndexOutOfBoundsException.
            String placeholder = "${" + key + "}";
            if (findPath.contains(placeholder)) {
                // String.replace substitutes every occurrence of the placeholder, not just the
                // first.
                findPath = findPath.replace(placeholder, map.get(key).get(position).value);
            }
        }

        // The request URL joins ruleItem.baseUrl with the filled path, and the same baseUrl is
        // used to create the FindApi service.
        ApiManager.createService(FindApi.class, ruleItem.baseUrl)
                .get(UrlUtils.buildUrl(ruleItem.baseUrl, findPath))
                .g(new RuleMapper(ruleItem))
                .c(new RuleStoreBinder(ruleStore))
                .c(i())
                .k(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        List posters = (List) o;
                        // A null or empty list leaves the StateView in place and calls its d()
                        // instead of setting an adapter.
                        if (null != posters && posters.size() > 0) {
                            mStateView.setVisibility(View.GONE);
                            PosterAdapter adapter = new PosterAdapter(posters);
                            // The listener is given this observer, not the fragment, together with
                            // the same list the adapter shows.
                            adapter.d_4 = new FindClassClickListener(this, posters);
                            mRlvList.setAdapter(adapter);
                        } else {
                            mStateView.d();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the StateView's f() is called.
                        super.onError(e);
                        mStateView.f();
                    }
                });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mStateView.e();
        // Retry reruns the whole loadData, which builds a new RuleStore each time.
        mStateView.setOnRetryClickListener(this::loadData);
    }

    @Override
    public boolean isCurrentTab() {
        // The cast requires u_2 to be a HomeFragment; any other type throws ClassCastException.
        HomeFragment parent = (HomeFragment) this.u_2;
        // True only when the parent is itself the active tab and its selected page title equals
        // this page's "pageName".
        return parent.isCurrentTab() && f.getString("pageName").equals(parent.getCurrentTabName());
    }

    @Override
    public void O(Bundle bundle) {
        super.O(bundle);
    }
}
