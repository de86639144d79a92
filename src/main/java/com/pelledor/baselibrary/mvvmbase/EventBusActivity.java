/*
 * Activity base that registers itself with the default EventBus after super.onCreate and
 * unregisters after super.onDestroy, only when a subclass overrides isEventBusInit to return true.
 */
package com.pelledor.baselibrary.mvvmbase;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class EventBusActivity extends AppCompatActivity {

    /**
     * Must give the same answer in both callbacks so that registration and unregistration pair up.
     */
    public boolean isEventBusInit() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEventBusInit()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isEventBusInit()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
