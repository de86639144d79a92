/*
 * Stand-in for the chat SDK's chat manager (hyphenate EMChatManager), whose real class sends
 * through the vendor's servers. Here a message is delivered within this process to the client
 * logged in as its addressee (EMClient), on that client's thread; otherwise it is kept until that
 * user logs in, and the party with that chat id (stubs/java/parties) is asked to come online.
 * Only the members the program calls.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, EMConversation> conversations = new ConcurrentHashMap<>();
    private static final Map<String, List<EMMessage>> PENDING = new ConcurrentHashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void loadAllConversations() {
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message) {
        if (!client.isLoggedInBefore()) {
            message.setStatus(EMMessage.Status.FAIL);
            if (message.callback != null) {
                message.callback.onError(201, "USER_NOT_LOGIN");
            }
            return;
        }
        if (message.getFrom() == null || message.getFrom().isEmpty()) {
            message.setFrom(client.getCurrentUser());
        }
        getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).append(message);
        message.setStatus(EMMessage.Status.SUCCESS);
        if (message.callback != null) {
            message.callback.onSuccess();
        }
        String to = message.getTo();
        EMClient peer;
        synchronized (PENDING) {
            peer = to == null ? null : EMClient.ONLINE.get(to);
            if (peer == null && to != null) {
                PENDING.computeIfAbsent(to, k -> new ArrayList<>()).add(message);
            }
        }
        if (peer != null) {
            peer.post(() -> peer.chatManager().receive(message));
        } else if (to != null) {
            parties.Host.wake(to);
        }
    }

    /** Hands a message to the listeners as received. */
    void receive(EMMessage message) {
        getConversation(message.getFrom(), EMConversation.EMConversationType.Chat, true).append(message);
        List<EMMessage> batch = new ArrayList<>();
        batch.add(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(batch);
        }
    }

    /** The client is online as this user: what was kept for the user is delivered. */
    void deliverPending(String user) {
        List<EMMessage> waiting;
        synchronized (PENDING) {
            EMClient.ONLINE.put(user, client);
            waiting = PENDING.remove(user);
        }
        if (waiting != null) {
            for (EMMessage message : waiting) {
                client.post(() -> receive(message));
            }
        }
    }
}
