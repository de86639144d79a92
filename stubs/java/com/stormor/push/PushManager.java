// Stand-in for the push-aggregator SDK (com.stormor.push, a renamed vendor module that needs the
// phone makers' push servers): initPushSDK registers at once, in-process, under the alias (or a
// generated id) and reports it to the listeners; a launcher intent carrying "id"/"name" extras is
// delivered as a received message. closePush stops it.
package com.stormor.push;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private final List<OnPushListener> listeners = new ArrayList<>();
    private OnReceiveMessageListener receiveMessageListener;
    private Intent launcherIntent;
    private String alias;
    private String registerId;
    private boolean running;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void addListener(OnPushListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void initPushSDK(Context context) {
        running = true;
        if (registerId == null) registerId = alias != null && !alias.isEmpty() ? alias : UUID.randomUUID().toString();
        for (OnPushListener listener : new ArrayList<>(listeners)) listener.onInitStatus(true, registerId);
    }

    public void closePush(Context context) {
        running = false;
        registerId = null;
    }

    public boolean isRunning() {
        return running;
    }

    public void setLauncherIntent(Intent intent) {
        this.launcherIntent = intent;
        deliver();
    }

    public void addReceiveMessageListener(OnReceiveMessageListener listener) {
        this.receiveMessageListener = listener;
        deliver();
    }

    public void removeReceiveMessageListener() {
        this.receiveMessageListener = null;
    }

    private void deliver() {
        if (receiveMessageListener == null || launcherIntent == null) return;
        String id = launcherIntent.getStringExtra("id");
        if (id == null) return;
        String name = launcherIntent.getStringExtra("name");
        launcherIntent = null;
        receiveMessageListener.onReceiveMessage(id, name);
    }
}
