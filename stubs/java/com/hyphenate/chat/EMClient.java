/*
 * Stand-in for the chat SDK's client (io.hyphenate:hyphenate-chat EMClient), whose real class needs
 * the vendor's servers and native code. It "connects" within this process: login with a non-blank
 * user and password succeeds, listeners hear about the connection, and messages are delivered by
 * EMChatManager inside this process. Only the members the program calls.
 */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMConferenceManager conferenceManager = new EMConferenceManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private EMOptions options;
    private volatile String currentUser = "";
    private volatile String accessToken = "";
    private volatile boolean connected;
    private volatile boolean loggedIn;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.options = options;
    }

    public Context getContext() {
        return context;
    }

    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.trim().isEmpty()) {
            callback.onError(204, "USER_NOT_FOUND");
            return;
        }
        if (password == null || password.isEmpty()) {
            callback.onError(202, "USER_AUTHENTICATION_FAILED");
            return;
        }
        currentUser = userName.trim();
        accessToken = UUID.randomUUID().toString().replace("-", "");
        loggedIn = true;
        connected = true;
        callback.onSuccess();
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        chatManager.deliverPending(currentUser);
    }

    /** Signs out. A sign-out asked for by the app is no disconnect, so the listeners hear nothing. */
    public int logout(boolean unbindToken) {
        connected = false;
        loggedIn = false;
        currentUser = "";
        accessToken = "";
        return 0;
    }

    /** Signs out like logout(boolean), then reports the result to the callback. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isLoggedInBefore() {
        return loggedIn;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMConferenceManager conferenceManager() {
        return conferenceManager;
    }
}
