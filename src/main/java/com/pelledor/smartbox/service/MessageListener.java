/*
 * Turns each incoming chat message into an IM_MESSAGE broadcast and then passes it to
 * ChatService.handleMessage. Every other message callback has an empty body, so delivery, read,
 * recall and change events are ignored.
 */
package com.pelledor.smartbox.service;

import android.content.Intent;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.Iterator;
import java.util.List;

public final class MessageListener implements EMMessageListener {

    public final ChatService chatService;

    public MessageListener(ChatService chatService) {
        this.chatService = chatService;
    }

    @Override
    public final void onCmdMessageReceived(List list) {
    }

    @Override
    public final void onMessageChanged(EMMessage eMMessage, Object obj) {
    }

    @Override
    public final void onMessageDelivered(List list) {
    }

    @Override
    public final void onMessageRead(List list) {
    }

    @Override
    public final void onMessageRecalled(List list) {
    }

    @Override
    public final void onReadAckForGroupMessageUpdated() {
    }

    @Override
    public final void onGroupMessageRead(List list) {
    }

    @Override
    public final void onMessageReceived(List list) {
        // A null list is skipped. Messages are handled one at a time in list order, and each
        // broadcast is sent before that message is handled.
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                EMMessage eMMessage = (EMMessage) it.next();
                ChatService chatService = this.chatService;
                Intent intent = new Intent("com.pelledor.smartbox.action.IM_MESSAGE");
                intent.putExtra("from", eMMessage.getUserName());
                // Missing attributes fall back to defaults: msgType becomes "CALL", and the
                // conference id and state become empty strings.
                intent.putExtra("msgType", eMMessage.getStringAttribute("msgtype", "CALL"));
                intent.putExtra("conferenceId", eMMessage.getStringAttribute("em_conference_id", ""));
                intent.putExtra("conferenceState", eMMessage.getStringAttribute("request_state", ""));
                intent.putExtra("msgTime", eMMessage.getMsgTime());
                chatService.sendBroadcast(intent);
                chatService.handleMessage(eMMessage);
            }
        }
    }
}
