package com.fy.baselibrary.aop.resultfilter;

import android.content.Intent;

/**
 * The result of a screen started with JumpUtils.jump(.., requestCode, callBack).
 */
public interface ResultCallBack {
    void onActResult(int requestCode, int resultCode, Intent data);
}
