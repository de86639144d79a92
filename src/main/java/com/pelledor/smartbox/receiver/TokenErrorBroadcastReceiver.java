package com.pelledor.smartbox.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelledor.smartbox.activity.LoginNavigator;

/**
 * Receives the token-expired broadcast that the view models send when the backend refuses the
 * login token, and replaces the screens with the login screen, showing the message it carries.
 */
public class TokenErrorBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LoginNavigator.startLogin(context, intent.getStringExtra("tokenErrorMessage"), true);
    }
}
