/*
 * Reacts to chat connection changes for ChatService. A connect is only logged; a disconnect either
 * ends the session or, when a network is present, asks the service to reconnect.
 */
package com.pelledor.smartbox.service;

import android.content.Intent;
import android.util.Log;

import emojicompat.CallStateEvent;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.NetUtils;
import com.pelledor.smartbox.bluetooth.SmartBleSyncManager;

import org.greenrobot.eventbus.EventBus;

public final class ChatConnectionListener implements EMConnectionListener {

    public final ChatService chatService;

    public ChatConnectionListener(ChatService chatService) {
        this.chatService = chatService;
    }

    @Override // com.hyphenate.EMConnectionListener
    public final void onConnected() {
        String currentUser = EMClient.getInstance().getCurrentUser();
        Log.d("ChatService", "ChatService connected, currentUser=" + currentUser);
    }

    @Override // com.hyphenate.EMConnectionListener
    public final void onDisconnected(int i) {
        Log.d("ChatService", "ChatService disconnected=" + i);
        ChatService chatService = this.chatService;
        // Codes 206, 207 and 217 broadcast a force-offline action, close the Bluetooth sync
        // session and send the user to login, with no reconnect.
        if (i == 206 || i == 207 || i == 217) {
            chatService.sendBroadcast(new Intent("com.pelledor.smartbox.action.IM_FORCE_OFFLINE"));
            SmartBleSyncManager.INSTANCE.disconnectForSessionEnd();
            chatService.requestSignOutAndGotoLogin();
            return;
        }
        // Other codes do nothing without a network; with one, the "request_drop" event is posted
        // before reconnect runs.
        if (NetUtils.hasNetwork(chatService)) {
            EventBus.getDefault().post(new CallStateEvent("request_drop", 4));
            chatService.reconnect();
        }
    }
}
