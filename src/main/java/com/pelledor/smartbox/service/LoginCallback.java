/*
 * Receives the outcome of a chat-server login for ChatService, and its type decides what happens
 * next. For type 0 a success loads all conversations and groups, clears the shared loginRetried
 * flag and calls onLoginSuccess. A failure with code 204 ends the Bluetooth session and signs out.
 * Any other failure retries once, using loginRetried on the service as the guard. For any other
 * type, both success and failure call login again with the same credentials.
 */
package com.pelledor.smartbox.service;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.pelledor.smartbox.bluetooth.SmartBleSyncManager;

public final class LoginCallback implements EMCallBack {
    public final int type;
    public final ChatService chatService;
    public final String userName;
    public final String password;

    public LoginCallback(ChatService chatService, String userName, String password, int type) {
        this.type = type;
        this.chatService = chatService;
        this.userName = userName;
        this.password = password;
    }

    @Override // com.hyphenate.EMCallBack
    public final void onError(int i, String str) {
        int type = this.type;
        ChatService chatService = this.chatService;
        String password = this.password;
        String userName = this.userName;
        switch (type) {
            case 0:
                Log.d("ChatService", "ChatService login failed: " + i + "," + str);
                if (i == 204) {
                    SmartBleSyncManager.INSTANCE.disconnectForSessionEnd();
                    chatService.requestSignOutAndGotoLogin();
                    return;
                } else if (!chatService.loginRetried) {
                    chatService.loginRetried = true;
                    chatService.login(userName, password);
                    return;
                } else {
                    chatService.loginRetried = false;
                    return;
                }
            default:
                chatService.login(userName, password);
                return;
        }
    }

    @Override // com.hyphenate.EMCallBack
    public final void onProgress(int i, String str) {
    }

    @Override // com.hyphenate.EMCallBack
    public final void onSuccess() {
        int i = this.type;
        ChatService chatService = this.chatService;
        String userName = this.userName;
        switch (i) {
            case 0:
                EMClient.getInstance().chatManager().loadAllConversations();
                EMClient.getInstance().groupManager().loadAllGroups();
                // The flag is reset here so that a failure in a later session still gets its one
                // retry.
                chatService.loginRetried = false;
                Log.d("ChatService", "登录聊天服务器成功！" + userName);
                chatService.onLoginSuccess();
                return;
            default:
                String password = this.password;
                chatService.login(userName, password);
                return;
        }
    }
}
