/*
 * Base RxJava observer for API calls that adds session-expiry handling on top of
 * RequestBaseObserver. A server error with code 10001 reopens the login flow and wipes stored
 * key-value data, any other server error reports its message, and every other throwable goes to
 * the parent's handling.
 */
package com.pelledor.smartbox.request;

import android.content.Context;
import android.content.Intent;

import com.fy.baselibrary.application.ioc.ConfigUtils;
import com.fy.baselibrary.retrofit.ServerException;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.retrofit.observer.RequestBaseObserver;
import com.fy.baselibrary.utils.KVUtil;
import com.pelledor.smartbox.activity.LoginActivity;
import com.pelledor.smartbox.utils.manager.ActivityManagerUtils;

public abstract class NetCallBack<T> extends RequestBaseObserver<T> {
    public NetCallBack() {
    }

    public NetCallBack(IProgressDialog iProgressDialog) {
        super(iProgressDialog);
    }

    public NetCallBack(Object tag) {
        super(tag);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof ServerException) {
            // 10001: login expired, send the user back to the login screen
            if (((ServerException) e).code == 10001) {
                // When the current activity is already LoginActivity, all handling is skipped,
                // including the error callback and the data wipe.
                if (ActivityManagerUtils.getInstance().currentActivity() != null && ActivityManagerUtils.getInstance().currentActivity().getClass().equals(LoginActivity.class)) {
                    return;
                }
                Context context = ConfigUtils.getAppCtx();
                Intent i = new Intent();
                // The target is resolved by implicit action and the default category.
                // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on the
                // application context rather than on an Activity.
                i.setAction("com.pelledor.healthscreen");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addCategory(Intent.CATEGORY_DEFAULT);
                i.putExtra("relogin", 1);
                context.startActivity(i);
                actionResponseError("登录失效,请重新登录");
                KVUtil.clear();
            } else {
                actionResponseError(e.getMessage());
            }
        } else {
            super.onError(e);
        }
    }
}
