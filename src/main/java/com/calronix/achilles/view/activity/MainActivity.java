/*
 * Hosts the bottom-tab screen. initData starts an asynchronous GET that carries the device's
 * android_id and a timestamp, builds a custom tab view for each tab title, shows the home page and
 * registers a tab selection listener. showFragment is the single path for switching pages. It gets
 * a lazily created static fragment for the requested title resource, pauses video when the target
 * is not the video page, hides the other tabs' fragments by tag, shows or adds the target,
 * commits, and records the new tab index. The title string array and the bottomTabTitles typed
 * array must list the same titles in the same order, because indexes from one are used to look up
 * the other.
 */
package com.calronix.achilles.view.activity;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindArray;
import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.calronix.achilles.view.fragment.HomeFragment;
import com.calronix.achilles.view.fragment.JokeFragment;
import com.calronix.achilles.view.fragment.PicFragment;
import com.calronix.achilles.view.fragment.VideoFragment;
import com.calronix.achilles.view.fragment.WelfareFragment;
import com.google.android.material.tabs.TabLayout;
import com.pelledor.smartbox.R;

import d.h.b.f_2;
import d.l.a.s;

import g.a.a.b.BaseActivity;
import g.a.a.b.BaseFragment;
import g.a.a.b.BasePresenter;
import g.a.a.b.BaseView;
import g.a.a.c.AdEventLogger;
import g.a.a.f.MainPresenter;
import g.k.a.c;
import g.k.a.j_2;
import g.k.a.k_2;
import g.k.a.p;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MainActivity extends BaseActivity implements BaseView {
    @BindView(R.id.bottom_tab) public TabLayout mBottomTab;
    @BindArray(R.array.main_bottom_tab_text) public TypedArray bottomTabTitles;
    @BindArray(R.array.main_bottom_tab_icon) public TypedArray bottomTabIcons;
    /**
     * Title strings in tab order. An index here is the tab position, and getString of a title
     * resource is matched against these entries to recover currentTabIndex.
     */
    public List<String> tabTitles;
    /**
     * Position of the tab whose fragment is showing. It is set at the end of showFragment and
     * compared with the selected tab, so selecting the current tab again does nothing.
     */
    public int currentTabIndex;
    /**
     * Starts true, so isBackEnabled reports false for this screen unless the flag is changed.
     */
    public boolean disableBack = true;

    @Override
    public void initData(Bundle savedInstanceState) {
        f_2.d1(this);
        // Setup must already have run elsewhere. If p.b is still null, this throws
        // ExceptionInInitializerError before any request is made or any tab is built.
        if (p.b == null) {
            throw new ExceptionInInitializerError("must be call 'init' method to initialize sdk");
        }
        g.i.a.a.a.b_3 = this;
        g.k.a.e_2 updateCallback = new g.k.a.e_2();
        g.k.a.h_2 updateClient = g.k.a.b.a;
        // The query parameters are the android_id read from system settings and the current time
        // in milliseconds.
        Map<String, String> updateParams = new HashMap<>();
        updateParams.put("android_id", Settings.System.getString(getContentResolver(), "android_id"));
        updateParams.put("ts", String.valueOf(System.currentTimeMillis()));
        StringBuilder urlBuilder = new StringBuilder("http://updates.example/update/" + c.c.a.a + "v");
        int versionCode;
        // If the package info cannot be read, the version falls back to 1, so the request path
        // still ends in a number.
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            versionCode = 1;
        }
        // The path ends in "v" followed by the version code, for example "v12" for version code
        // 12.
        String updateUrl = urlBuilder.append(String.valueOf(versionCode)).toString();
        List<AsyncTask> tasks = g.k.a.h_2.a;
        // 拼接查询参数
        StringBuilder query = new StringBuilder();
        // Each entry is appended as key=encodedValue&, and a null value is encoded as an empty
        // string. HashMap iteration order is unspecified, so the two parameters may appear in
        // either order.
        for (Map.Entry<String, String> entry : updateParams.entrySet()) {
            query.append(entry.getKey());
            query.append("=");
            query.append(URLEncoder.encode(entry.getValue() != null ? entry.getValue() : ""));
            query.append("&");
        }
        // Drops the trailing "&", giving for example android_id=X&ts=Y. An empty builder yields an
        // empty string.
        String queryString = query.length() >= 1 ? query.substring(0, query.length() - 1) : "";
        // The task runs on an executor and is also added to the shared task list, so initData goes
        // on building tabs without waiting for the response.
        tasks.add(new j_2(this, queryString, "GET", updateCallback).executeOnExecutor(k_2.a, updateUrl));
        tabTitles = Arrays.asList(getResources().getStringArray(R.array.main_bottom_tab_text));
        // One view per title. Its top icon comes from the same index of bottomTabIcons and is
        // scaled to 18dp square, so the icon array needs an entry at every title index.
        for (int i = 0; i < tabTitles.size(); i++) {
            String title = tabTitles.get(i);
            View bottomTab = View.inflate(this, R.layout.bottom_tab_view, null);
            TextView titleTv = bottomTab.findViewById(R.id.title);
            titleTv.setText(title);
            Drawable top = getResources().getDrawable(bottomTabIcons.getResourceId(i, 0));
            top.setBounds(0, 0, AutoSizeUtils.dp2px(this, 18), AutoSizeUtils.dp2px(this, 18));
            titleTv.setCompoundDrawables(null, top, null, null);
            TabLayout.g_2 tab = mBottomTab.h();
            tab.e = bottomTab;
            tab.c();
            mBottomTab.a(tab, mBottomTab.a_4.isEmpty());
        }
        // The first page shown is home. Like any showFragment call, this also sets
        // currentTabIndex.
        showFragment(R.string.main_home);
        TabLayout.d_2 tabSelectedListener = new TabLayout.d_2() {
            @Override
            public void a(TabLayout.g_2 tab) {
            }
            @Override
            public void b(TabLayout.g_2 tab) { }
            @Override
            public void c(TabLayout.g_2 tab) {
                // Only an actual change of tab switches the page and logs an Event_BottomNaviClick
                // event named after the tab's title. tab.d indexes both bottomTabTitles and
                // tabTitles.
                if (currentTabIndex != tab.d) {
                    showFragment(bottomTabTitles.getResourceId(tab.d, 0));
                    HashMap<String, String> params = new HashMap<>();
                    params.put("ButtonName", tabTitles.get(tab.d));
                    AdEventLogger.onEvent("Event_BottomNaviClick", params);
                }
            }
        };
        // The contains check keeps the same listener from being registered twice.
        if (!mBottomTab.E.contains(tabSelectedListener)) {
            mBottomTab.E.add(tabSelectedListener);
        }
    }

    @Override
    public boolean isBackEnabled() {
        return !disableBack;
    }

    @Override
    public BasePresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * titleRes is expected to be one of the tab title string resources. Its string is also the tag
     * under which the fragment is added and later found.
     */
    public final void showFragment(int titleRes) {
        d.l.a.j_2 fm = x();
        d.l.a.a ft = new d.l.a.a((d.l.a.k_2) fm);
        BaseFragment f = null;
        switch (titleRes) {
            case R.string.main_home:
                // Double-checked lazy creation. Each page is a single static instance that is
                // reused on every switch, so its state survives tab changes.
                if (HomeFragment.instance == null) {
                    synchronized (HomeFragment.class) {
                        if (HomeFragment.instance == null) {
                            HomeFragment.instance = new HomeFragment();
                        }
                    }
                }
                f = HomeFragment.instance;
                break;
            case R.string.main_pic:
                if (PicFragment.instance == null) {
                    synchronized (PicFragment.class) {
                        if (PicFragment.instance == null) {
                            PicFragment.instance = new PicFragment();
                        }
                    }
                }
                f = PicFragment.instance;
                break;
            case R.string.main_video:
                // The video page is obtained through its own getInstance accessor instead of the
                // inline pattern used for the other pages.
                f = VideoFragment.getInstance();
                break;
            case R.string.main_joke:
                if (JokeFragment.instance == null) {
                    synchronized (JokeFragment.class) {
                        if (JokeFragment.instance == null) {
                            JokeFragment.instance = new JokeFragment();
                        }
                    }
                }
                f = JokeFragment.instance;
                break;
            case R.string.main_welfare:
                if (WelfareFragment.instance == null) {
                    synchronized (WelfareFragment.class) {
                        if (WelfareFragment.instance == null) {
                            WelfareFragment.instance = new WelfareFragment();
                        }
                    }
                }
                f = WelfareFragment.instance;
                break;
            default:
                break;
        }
        // Any non-video target, including home on startup, pauses the video page. It sets D, calls
        // the presenter's onPause when a presenter exists, and pauses Jzvd playback.
        if (!(f instanceof VideoFragment)) {
            // 离开视频页时暂停播放
            VideoFragment videoFragment = VideoFragment.getInstance();
            videoFragment.V.e(g.p.a.e.b.PAUSE);
            videoFragment.D = true;
            BasePresenter presenter = videoFragment.mPresenter;
            if (presenter != null) {
                presenter.onPause();
            }
            Jzvd.goOnPlayOnPause();
        }
        String title = getString(titleRes);
        // Each other tab whose fragment was already added, found by its title tag, is queued for
        // hiding. Tabs whose fragments were never added are skipped.
        for (int i = 0; i < tabTitles.size(); i++) {
            if (titleRes != bottomTabTitles.getResourceId(i, 0)) {
                Fragment hide = fm.b(getString(bottomTabTitles.getResourceId(i, 0)));
                if (hide != null) {
                    d.l.a.k_2 manager = hide.r;
                    // A fragment attached to a different manager cannot be hidden by this
                    // transaction, so this throws instead of queuing the operation.
                    if (manager != null && manager != ft.q) {
                        throw new IllegalStateException(new StringBuilder("Cannot hide Fragment attached to a different FragmentManager. Fragment ")
                                .append(hide.toString()).append(" is already attached to a FragmentManager.")
                                .toString());
                    }
                    ft.b(new s.a(4, hide));
                }
            }
        }
        // A target added earlier is queued to be shown again. Otherwise it is added into
        // R.id.container under its title tag, which is what lets later calls find it with
        // fm.b(title).
        if (fm.b(title) != null) {
            Fragment show = fm.b(title);
            d.l.a.k_2 manager = show.r;
            if (manager != null && manager != ft.q) {
                throw new IllegalStateException(new StringBuilder("Cannot show Fragment attached to a different FragmentManager. Fragment ")
                        .append(show.toString()).append(" is already attached to a FragmentManager.").toString());
            }
            ft.b(new s.a(5, show));
        } else {
            ft.d(R.id.container, f, title, 1);
        }
        // All the hide, show and add operations queued above take effect in this one commit.
        ft.c();
        // The tab index is recovered from the title text. For example, the third title gives index
        // 2, which the selection listener then compares against.
        currentTabIndex = tabTitles.indexOf(getResources().getString(titleRes));
        mBottomTab.g(currentTabIndex).a();
    }
}
