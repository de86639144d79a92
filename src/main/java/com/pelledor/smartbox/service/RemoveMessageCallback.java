/*
 * Drops a message from its conversation once an operation on it finishes. onSuccess and onError
 * both call removeMessage with the message id, so the local copy is removed whatever the outcome.
 * Progress reports are ignored.
 */
package com.pelledor.smartbox.service;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

public final class RemoveMessageCallback implements EMCallBack {
    public final EMConversation conversation;
    public final EMMessage message;

    public RemoveMessageCallback(EMConversation eMConversation, EMMessage eMMessage) {
        this.conversation = eMConversation;
        this.message = eMMessage;
    }

    @Override // com.hyphenate.EMCallBack
    public final void onError(int i, String str) {
        EMConversation eMConversation = this.conversation;
        EMMessage eMMessage = this.message;
        eMConversation.removeMessage(eMMessage.getMsgId());
    }

    @Override // com.hyphenate.EMCallBack
    public final void onProgress(int i, String str) {
    }

    @Override // com.hyphenate.EMCallBack
    public final void onSuccess() {
        EMConversation eMConversation = this.conversation;
        EMMessage eMMessage = this.message;
        eMConversation.removeMessage(eMMessage.getMsgId());
    }
}
