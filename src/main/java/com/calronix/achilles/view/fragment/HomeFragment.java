/*
 * Hosts the home screen's tabbed pager. loadData starts a config request, then parses the stored
 * "config_json" string, falling back to the embedded default. From it, it sets the shared
 * find-rule position and ad mode, the default tab, the category list, and the banner title and
 * tags. When J() holds, it builds a HomePagerAdapter from those categories and the store's "class"
 * values, links it to the TabLayout and selects the default page. getCurrentTabName maps the pager
 * position back to a title that child fragments compare against. initView inserts a colored bar
 * above the root layout.
 */
package com.calronix.achilles.view.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calronix.achilles.MyApplication;
import com.calronix.achilles.view.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.pelledor.smartbox.R;

import d.h.b.f_2;

import g.a.a.a.HomePagerAdapter;
import g.a.a.b.BaseFragment;
import g.a.a.b.BasePresenter;
import g.a.a.b.BaseView;
import g.a.a.c.ApiManager;
import g.a.a.c.AppContext;
import g.a.a.e.RuleStore;
import g.a.a.e.z.RuleValue;
import g.a.a.e.z.SearchResult;
import g.a.a.f.HomePresenter;
import g.a.a.g.b.ConfigCallback;
import g.a.a.g.b.RuleMapType;
import g.a.a.g.b.SearchResultListType;
import g.i.b.k_2;
import g.i.b.n;
import g.i.b.t;

import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment<HomePresenter> implements BaseView {

    public static HomeFragment instance;
    @BindView(R.id.banner_container)
    public FrameLayout mBannerContainer;
    @BindView(R.id.home_tab)
    public TabLayout mHomeTab;
    @BindView(R.id.view_page)
    public ViewPager mViewPage;
    @BindView(R.id.layout_root)
    public LinearLayout mLayoutRoot;

    @BindView(R.id.banner_container1)
    public FrameLayout mBannerContainer1;
    /**
     * Built from the config's "list" array as SearchResult items and handed to the pager adapter.
     */
    public List<SearchResult> categories;
    public HomePagerAdapter pagerAdapter;
    public RuleStore ruleStore;
    /**
     * Zero-based page to select, one less than the config's "tabIndex"; the embedded default's 2
     * gives page 1, and a config without the key leaves it at 0.
     */
    public int defaultTabIndex;

    @Override
    public BasePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void loadData() {
        ApiManager.requestConfig(c(), new ConfigCallback(this));
        ruleStore = new RuleStore(c());

        // The second argument is the fallback used when no "config_json" is stored, so a first run
        // parses the embedded default below.
        String configJson = g.c.a.a.d_2.b().a
                .getString("config_json",
                "{\n\"findRulePos\":0,\n\"rewardAdType\":1,\n\"tabIndex\":2,\n\"banner\":{\n\"\u70ed\u641c\":[\"\u4ee5\u5bb6\u4eba\u4e4b\u540d\",\"\u5fa1\u59d0\",\"\u4ed6\u5176\u5b9e\u6ca1\u6709\u90a3\u4e48\u7231\u4f60\",\"\u62a4\u58eb\",\"\u7409\u7483\",\"\u5236\u670d\",\"\u6237\u5916\",\"\u5ae9\u6a21\",\"\u4f1a\u6240\",\"\u6559\u5e08\",\"\u7a7a\u59d0\",\"\u5916\u5356\",\"\u76d7\u68a6\u7a7a\u95f4\",\"\u6469\u5929\u5927\u697c\",\"\u94a2\u94c1\u4fa0\",\"\u9ed1\u8c79\",\"\u6076\u4e4b\u82b1\",\"\u5c0f\u5987\u4eba\",\"\u822a\u6d77\u738b\",\"\u5411\u65e5\u8475\",\"\u4e00\u62f3\u8d85\u4eba\",\"\u6597\u7f57\u5927\u9646\",\"\u65e0\u654c\u9e7f\u6218\u961f\",\"\u706b\u5f71\u5fcd\u8005\"],\n\"\u5f71\u89c6\":[\"\u76d7\u68a6\u7a7a\u95f4\",\"\u6469\u5929\u5927\u697c\",\"\u94a2\u94c1\u4fa0\",\"\u9ed1\u8c79\",\"\u6076\u4e4b\u82b1\",\"\u5c0f\u5987\u4eba\"],\n\"\u5176\u4ed6\":[\"\u6237\u5916\",\"\u5ae9\u6a21\",\"\u4f1a\u6240\",\"\u6559\u5e08\",\"\u7a7a\u59d0\",\"\u5916\u5356\"],\n\"\u52a8\u6f2b\":[\"\u822a\u6d77\u738b\",\"\u5411\u65e5\u8475\",\"\u4e00\u62f3\u8d85\u4eba\",\"\u6597\u7f57\u5927\u9646\",\"\u65e0\u654c\u9e7f\u6218\u961f\",\"\u706b\u5f71\u5fcd\u8005\"]\n},\n\"list\":[\n{\"name\":\"\u516b\u4f70\",\"coverImg\":\"https://p.ssl.qhimg.com/dmfd/224_314_75/d/dy_36a52f0777fb235d1f688b287e3e2c9f.jpg.webp\"},\n{\"name\":\"\u7279\u5de5\u827e\u7c73\u62c9\",\"coverImg\":\"https://p.ssl.qhimg.com/dmfd/224_314_75/t01382544a66ca65c35.webp\"},\n{\"name\":\"\u529e\u516c\u5ba4\",\"coverImg\":\"https://p.ssl.qhimg.com/dmfd/224_314_75/d/dy_99fe34caef0dfac133a080ccae68f0b0.jpg.webp\"},  \n{\"name\":\"\u4e1d\u889c\",\"coverImg\":\"https://p.ssl.qhimg.com/dmfd/224_314_75/d/dy_1dafbe4b23c4a4fe7956c0e759bbee17.jpg.webp\"},\n{\"name\":\"\u5ae9\u6a21\",\"coverImg\":\"https://p.ssl.qhimg.com/dmfd/224_314_75/t010caa0f1413637187.webp\"},\n{\"name\":\"\u4e3b\u64ad\",\"coverImg\":\"https://p.ssl.qhimg.com/dmfd/224_314_75/d/dy_8671b07213290c8327e53caac23833c6.jpg.webp\"},\n{\"name\":\"\u6311\u9017\",\"coverImg\":\"https://p.ssl.qhimg.com/dmfd/224_314_75/d/dy_7ca0f55746a361110f36e270750f9e1c.jpg.webp\"},\n{\"name\":\"\u6559\u5e08\",\"coverImg\":\"https://p.ssl.qhimg.com/dmfd/224_314_75/d/dy_0f56f23bd7ed5b6b4dd01f473b163f86.jpg.webp\"},\n{\"name\":\"\u7a7a\u59d0\",\"coverImg\":\"https://p.ssl.qhimg.com/dmfd/224_314_75/t017263536b77196631.webp\"}\n]\n}");

        // The keys findRulePos, rewardAdType and tabIndex are each guarded by h(...) before being
        // read, while "list" and "banner" are read without such a check.
        t config = new k_2().e(configJson, t.class);

        if (config.h("findRulePos")) {
            // Stored on the RuleStore class, so the value is shared by every instance rather than
            // held by this fragment's store.
            RuleStore.findRulePos = config.g("findRulePos").a();
        }

        if (config.h("rewardAdType")) {
            MyApplication.adMode = config.g("rewardAdType").a();
        }

        if (config.h("tabIndex")) {
            defaultTabIndex = config.g("tabIndex").a() - 1;
        }

        n jsonList = config.g("list").b();
        // SearchResultListType supplies the generic list type so the parser can build SearchResult
        // elements.
        categories = (List) new k_2().c(jsonList, new SearchResultListType(this).b);

        // The banner map's first key, in whatever order its iterator yields, becomes
        // MyApplication.tabTitle and that key's list becomes the tags; a null or empty map leaves
        // both unchanged.
        Map map = (Map) new k_2().c(config.g("banner"), new RuleMapType(this).b);
        if (map != null && map.size() > 0) {
            MyApplication.tabTitle = (String) map.keySet().iterator().next();
            MyApplication.tags = (List) map.get(MyApplication.tabTitle);
        }

        // The pager is only built when J() returns true; otherwise the parsed values are stored
        // but no adapter is set.
        if (J()) {
            Map<String, List<RuleValue>> ruleMap = ruleStore.getCategoryMap();
            // Pages come from the categories plus the store's "class" values; getCurrentTabName
            // relies on class item i appearing as page i+1.
            pagerAdapter = new HomePagerAdapter(categories, ruleMap.get("class"), v());
            mViewPage.setAdapter(pagerAdapter);
            // Disabling state saving means the pager does not restore a previous page, so the
            // setCurrentItem call below always decides the starting page.
            mViewPage.setSaveEnabled(false);
            mHomeTab.setupWithViewPager(mViewPage);
            // Selected after the TabLayout is linked, so the tab strip follows the initial page.
            mViewPage.setCurrentItem(defaultTabIndex);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        View root = this.mLayoutRoot;
        int barColor = Color.parseColor("#fcb6bc");
        // The bar is only added on API 19 and above; older versions get no strip.
        if (Build.VERSION.SDK_INT >= 19) {
            // colored strip inserted above the root layout
            int barHeight = f_2.p0(AppContext.getInstance().getContext());
            View bar = new View(root.getContext());
            bar.setBackgroundColor(barColor);
            bar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
            ((ViewGroup) root.getParent()).addView(bar, 0);
        }
    }

    @Override
    public boolean isCurrentTab() {
        // The home screen counts as active only while MainActivity's current tab index is 0; n()
        // must return a MainActivity for the cast to succeed.
        return ((MainActivity) n()).getCurrentTabIndex == 0;
    }

    /**
     * Example: position 0 returns MyApplication.tabTitle, and position 3 returns the name of
     * classItems.get(2). pagerAdapter must have been set by loadData first.
     */
    public String getCurrentTabName() {
        int position = mViewPage.getCurrentItem();
        String title;
        // the first page is the hot list, the rest follow the class items
        if (position == 0) {
            title = MyApplication.tabTitle;
        } else {
            List<RuleValue> classItems = pagerAdapter.classItems;
            title = classItems.get(position - 1).name;
        }
        // If the chosen title is null, toString throws NullPointerException.
        return title.toString();
    }

    @Override
    public void O(Bundle savedInstanceState) {
        o0(true);
        super.O(savedInstanceState);
    }

    @Override
    public void Q() {
        // V receives DESTROY and D is set before the presenter is detached; detaching is skipped
        // when no presenter exists.
        V.e(g.p.a.e.b.DESTROY);
        D = true;
        if (null != presenter) {
            presenter.detachView();
        }
    }
}
