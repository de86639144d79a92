/*
 * Runs the full-screen launch screen, which requests a splash ad and then moves on to
 * MainActivity. initData clears adShown, posts JumpRunnable with a 3000 ms delay and passes 5000
 * to loadSplashAd. If no ad has loaded when the delay ends, JumpRunnable navigates. Once an ad
 * loads, adShown is true, and only its skip and time-over callbacks navigate. If the user clicks
 * the ad and leaves, onStop and onResume together send them to MainActivity when they come back.
 */
package com.calronix.achilles.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.calronix.achilles.MyApplication;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.pelledor.smartbox.R;

import app.core.main.ad.AdConfig;
import app.core.main.ad.AdEventLogger;
import app.core.main.base.BaseActivity;
import app.core.main.base.BasePresenter;

public class SplashActivity extends BaseActivity {

    @BindView
    public LinearLayout mLayoutRoot;

    /**
     * Static, so it keeps its value across SplashActivity instances in the same process. initData
     * resets it to false, so each new splash starts with JumpRunnable able to navigate.
     */
    public static boolean adShown = false;
    /**
     * Set in onStop and never cleared. onResume pairs it with adClicked to tell a return from the
     * ad's destination apart from an ordinary resume.
     */
    public boolean stopped;

    /**
     * The no-argument Handler binds to the creating thread's looper, the main thread for an
     * Activity, so JumpRunnable runs there. onDestroy drops whatever is still pending.
     */
    public Handler handler = new Handler();
    /**
     * Set by the ad's click callback and read only in onResume.
     */
    public boolean adClicked;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        MyApplication.noValue = 0;
        adShown = false;
        //至少延迟3秒
        handler.postDelayed(new JumpRunnable(this), 3 * 1000L);
        // 创建一个广告位ID对象
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.splashCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        // 创建TTAdNative对象，用于调用广告请求接口
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);
        // 发起开屏广告请求
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Only logs. adShown stays false, so the JumpRunnable posted earlier
                        // navigates when its three seconds end.
                        Log.e("SplashActivity", "onError: " + message);
                    }

                    // Empty: navigation is left to JumpRunnable, since adShown stays false.
                    @Override
                    public void onTimeout() {
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ad) {
                        // 获取开屏广告View
                        View view = ad.getSplashView();
                        AdEventLogger.logEvent("AdEvent_Splash_Loaded");
                        // JumpRunnable reads this only when it fires. An ad that loads after the
                        // three seconds have passed therefore arrives after jumpToMain has already
                        // run.
                        adShown = true;
                        mLayoutRoot.addView(view);
                        // 设置开屏广告交互监听
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                AdEventLogger.logEvent("AdEvent_Splash_Clicked");
                                adClicked = true;
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                AdEventLogger.logEvent("AdEvent_Splash_Showed");
                            }

                            @Override
                            public void onAdSkip() {
                                AdEventLogger.logEvent("AdEvent_Splash_Skiped");
                                // Skip and time-over both end the splash through jumpToMain.
                                jumpToMain(SplashActivity.this);
                            }

                            @Override
                            public void onAdTimeOver() {
                                AdEventLogger.logEvent("AdEvent_Splash_Overed");
                                jumpToMain(SplashActivity.this);
                            }
                        });
                    }
                }, 5000);
    }


    /**
     * Static nested class that holds the activity in a field. It reads the static adShown, so any
     * ad loaded before it fires cancels the jump.
     */
    public static final class JumpRunnable implements Runnable {
        public SplashActivity activity;

        public JumpRunnable(SplashActivity splashActivity) {
            this.activity=splashActivity;
        }

        @Override
        public void run() {
            if (adShown) {
                return;
            }
            jumpToMain(activity);
        }
    }

    /**
     * Starts MainActivity from an Intent built on the application context, then finishes the given
     * activity so back does not return to the splash.
     */
    public static void jumpToMain(SplashActivity act) {
        act.startActivity(new Intent(MyApplication.appContext, MainActivity.class));
        act.finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public String getTitleText() {
        return "开屏页面";
    }



    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are needed. adClicked alone is true while still on the splash, and stopped
        // alone can come from leaving the app without a click. Together they mean the user clicked
        // the ad, left, and came back.
        if (adClicked && stopped) {
            AdEventLogger.logEvent("AdEvent_Splash_Overed");
            startActivity(new Intent(MyApplication.appContext, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, including JumpRunnable, so it cannot start
        // MainActivity or finish this activity after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
