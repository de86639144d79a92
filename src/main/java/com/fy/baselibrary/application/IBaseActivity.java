package com.fy.baselibrary.application;

import android.app.Activity;
import android.os.Bundle;

/**
 * What a screen of the older version gives its base: its layout, whether it shows the shared
 * title bar, and its setup once created.
 */
public interface IBaseActivity {

    boolean isShowHeadView();

    int setView();

    void initData(Activity activity, Bundle savedInstanceState);
}
