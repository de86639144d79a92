package com.pelledor.smartbox.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fy.baselibrary.utils.KVUtil;
import com.pelledor.smartbox.activity.LoginNavigator;

/**
 * Receives the token-expired broadcast that the view models send when the backend refuses the
 * login token: clears the stored login and replaces the screens with the login screen, showing the
 * message it carries.
 */
public class TokenErrorBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        KVUtil.remove("LoginToken");
        LoginNavigator.startLogin(context, intent.getStringExtra("tokenErrorMessage"), true);
    }
}
