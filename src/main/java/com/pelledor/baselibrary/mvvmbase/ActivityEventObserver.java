/*
 * Forwards LiveData changes to a BaseKotlinActivity, with the kind fixed at construction choosing
 * the call: 0 shows loading, 1 dismisses it, and any other kind passes the value to handleEvent.
 */
package com.pelledor.baselibrary.mvvmbase;

import androidx.lifecycle.Observer;

// 按 kind 将字符串事件分发给 BaseKotlinActivity
public final class ActivityEventObserver implements Observer {
    public final int kind;
    public final BaseKotlinActivity activity;

    public ActivityEventObserver(BaseKotlinActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0x0:
                // The value is not read for this kind.
                activity.showLoading();
                break;
            case 0x1:
                activity.dismissLoading();
                break;
            case 0x2:
            default:
                // The value must be a String or null; any other type throws ClassCastException
                // here.
                activity.handleEvent((String) value);
                break;
        }

    }
}
