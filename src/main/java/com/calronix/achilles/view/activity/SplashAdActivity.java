/*
 * Declares a splash-style screen that reuses the activity_splash layout. It has no presenter, does
 * nothing in initData, reports back as disabled and ignores the back key.
 */
package com.calronix.achilles.view.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pelledor.smartbox.R;

import app.core.main.base.BaseActivity;
import app.core.main.base.BasePresenter;

public class SplashAdActivity extends BaseActivity {

    @BindView
    public LinearLayout mRootView;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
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



    /**
     * Left empty, so the back key neither finishes this screen nor reaches the base class
     * handling.
     */
    @Override
    public void onBackPressed() {

    }
}
