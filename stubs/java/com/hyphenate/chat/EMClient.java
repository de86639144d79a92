/*
 * Stand-in for the chat SDK's client (io.hyphenate:hyphenate-chat EMClient), whose real class needs
 * the vendor's servers and native code. Login asks the chat server's token path (the one that
 * ApiRepository names) on the backend that the program is set to (DomainConfig, system property
 * app.backend): it checks the user and password, refuses with the SDK's error code, and gives the
 * access token that later calls carry. Messages go between the clients logged in within this
 * process (EMChatManager). getInstance() is the app's client; the other parties of a call
 * (stubs/java/parties) each make their own. Login and the parties' messages and conference events
 * run on the SDK's own thread, the app's messages and conference events on the main thread.
 * Only the members the program calls.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    /** The clients logged in within this process, by user. */
    static final Map<String, EMClient> ONLINE = new ConcurrentHashMap<>();
    private static final ExecutorService SDK_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "chat");
        thread.setDaemon(true);
        return thread;
    });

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

    /** Hands a message or conference event to this client: the app's on the main thread. */
    void post(Runnable event) {
        if (this == INSTANCE) {
            new Handler(Looper.getMainLooper()).post(event);
        } else {
            SDK_THREAD.execute(event);
        }
    }

    public void login(String userName, String password, EMCallBack callback) {
        SDK_THREAD.execute(() -> {
            String user = userName == null ? "" : userName.trim();
            if (loggedIn) {
                callback.onError(EMError.USER_ALREADY_LOGIN, "USER_ALREADY_LOGIN");
                return;
            }
            JSONObject answer;
            try {
                answer = parties.Host.post("EASEMOB_ORG_NAME/EASEMOB_APP_NAME/token",
                        new JSONObject().put("username", user).put("password", password).toString(), null);
            } catch (Exception e) {
                callback.onError(EMError.SERVER_NOT_REACHABLE, String.valueOf(e));
                return;
            }
            if (answer.optInt("code", -1) != 0) {
                System.out.println("[chat] " + user + " refused: " + answer.optInt("code") + " " + answer.optString("msg"));
                callback.onError(answer.optInt("code"), answer.optString("msg"));
                return;
            }
            currentUser = user;
            accessToken = answer.optJSONObject("data").optString("access_token");
            loggedIn = true;
            connected = true;
            System.out.println("[chat] " + user + " logged in through the backend's chat-token route");
            callback.onSuccess();
            for (EMConnectionListener listener : connectionListeners) {
                listener.onConnected();
            }
            chatManager.deliverPending(user);
        });
    }

    /** Signs out. A sign-out asked for by the app is no disconnect, so the listeners hear nothing. */
    public int logout(boolean unbindToken) {
        ONLINE.remove(currentUser, this);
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
