/*
 * Sets up process-wide state at startup. onCreate stores the application context in a static
 * field, initialises the download, source, ad and config helpers, and reads the channel from
 * manifest metadata. It then registers activity tracking, requests remote config and configures
 * analytics, and finally restores the persisted reward unlock flag. The static fields are shared
 * with other classes: HttpDetailActivity copies adMode as its unlock mode and writes
 * rewardAdUnlocked. initUmeng needs channel to be read first and initRemoteConfig needs
 * appContext, so both run after those assignments. The static block installs default refresh
 * header and footer creators for every SmartRefreshLayout before any layout is built.
 */
package com.calronix.achilles;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.getui.gs.ias.core.GsConfig;
import com.getui.gs.sdk.GsManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelledor.smartbox.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xunlei.downloadlib.XLTaskHelper;

import d.p.f_2;

import app.module.core.base.BaseObserver;
import app.module.core.data.SourceRepository;
import app.module.core.data.api.ConfigApi;
import app.module.core.util.AdConfig;
import g.c.a.a.d_2;
import g.i.b.k_2;
import g.i.b.n;
import g.i.b.t;
import g.k.a.o;
import g.k.a.p;

import i.f0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends f_2 {
    /**
     * Assigned first in onCreate; the AdConfig and remote-config calls that follow use it.
     */
    public static Context appContext;
    /**
     * Restored in onCreate from the stored "reward_ad_unlock" flag, false when absent, and
     * rewritten by HttpDetailActivity each time a reward ad closes in its eight-view mode.
     */
    public static boolean rewardAdUnlocked;
    /**
     * Starts at 1. HttpDetailActivity copies it as its unlock mode, where 1 unlocks after a single
     * closed ad and any other value needs eight views.
     */
    public static int adMode = 1;
    /**
     * Set when the last tracked activity stops outside a configuration change. The next resume
     * clears it and raises returnedFromBackground.
     */
    public static boolean wentToBackground;
    /**
     * Raised on the first resume after a background period; nothing in this class clears it.
     */
    public static boolean returnedFromBackground;
    public static List<String> tags;
    public static String tabTitle = "热门";
    public static int noValue = -1;
    /**
     * Read from the UMENG_CHANNEL manifest metadata in onCreate. initUmeng replaces a null or
     * empty value with "test".
     */
    public static String channel;
    /**
     * Activities that have resumed and not yet stopped; an empty list means no activity of the app
     * is visible.
     */
    public List<Activity> resumedActivities = new ArrayList<>();

    static {
        // The header creator applies three theme colors to the layout and then returns a new
        // header view.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, item) -> {
            ((SmartRefreshLayout) item).I(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent);
            return new g.m.a.a.a(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, item) -> {
            g.m.a.b.d.b footer = new g.m.a.b.d.b(context);
            footer.m(20.0F);
            return footer;
        });
    }

    /**
     * The channel goes into config before the empty check, so p.a sees the raw value, which may be
     * null; only UMConfigure.init receives the "test" fallback.
     */
    public final void initUmeng() {
        o config = new o(null);
        config.a = channel;
        p.a(this, config);
        if (channel == null || "".equals(channel)) {
            channel = "test";
        }

        Context context = getApplicationContext();
        // The app key comes from manifest metadata, read the same way as the channel.
        String umappkey = AdConfig.getMetaValue(context, "UMENG_APPKEY");
        UMConfigure.init(this, umappkey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        // 支持在子进程中统计自定义事件
        UMConfigure.setProcessEvent(true);
    }

    /**
     * Requests the remote config. On success it parses the body, passes its "rule" member to
     * SourceRepository, and stores the whole body under "config_json".
     */
    public final void initRemoteConfig() {
        GsManager.getInstance().init(appContext);
        GsConfig.setUploadStrategyType(1);
        AdConfig.createApi(ConfigApi.class, "http://config.example/")
                .getConfig("http://config.example/dat/1000v1dat")
                .m(h.a.s.a.a())
                .h(h.a.l.a.a.a())
                .k(new BaseObserver() {
                    @Override
                    public void h(Object o1) {
                        f0 response = (f0) o1;
                        try {
                            // Reading the body can throw IOException. The exception is caught and
                            // only printed, so the rules and the stored config stay unchanged.
                            String body = response.v();
                            t jsonObject = new k_2().e(body, t.class);
                            // Only the "rule" member is taken; it is serialised again with k_2
                            // before setRules.
                            n json = jsonObject.g("rule").b();
                            SourceRepository.instance.setRules(new k_2().j(json));
                            d_2.b().c("config_json", body);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        super.a(e);
                    }
                });
    }

    /**
     * 记录可见的activity，所有activity停止后再回到前台时置位 returnedFromBackground
     */
    public final void registerActivityTracking() {
        this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The app is back after every activity had stopped: report the return once and
                // reset, so each background period yields one return.
                if (MyApplication.wentToBackground) {
                    MyApplication.returnedFromBackground = true;
                    MyApplication.wentToBackground = false;
                }
                // The contains check keeps each activity in the list at most once, even across
                // repeated resumes.
                if (!resumedActivities.contains(activity)) {
                    resumedActivities.add(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (resumedActivities.contains(activity)) {
                    resumedActivities.remove(activity);
                }
                // A stop caused by rotation or another configuration change does not count as
                // leaving, because the activity is recreated at once.
                if (resumedActivities.size() == 0 && !activity.isChangingConfigurations()) {
                    MyApplication.wentToBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        XLTaskHelper.init(this);
        SourceRepository.init(getApplicationContext());
        AdConfig.init(appContext);
        AdConfig.initAds(this);
        // Must be read before initUmeng runs, since that method passes it to analytics.
        channel = AdConfig.getMetaValue(getApplicationContext(), "UMENG_CHANNEL");
        registerActivityTracking();
        initRemoteConfig();
        initUmeng();
        // Defaults to false when the flag was never stored.
        rewardAdUnlocked = d_2.b().a("reward_ad_unlock", false);
    }
}
