/*
 * Send-result callback for chat messages sent by the service centre call screen and the call view
 * model. The kind fixed at construction picks the log line and sets what the context object must
 * be: the activity for kind 0, a channel name string for kind 1, and the CallViewModel for any
 * other kind. On both success and error the sent message is removed from the conversation, so
 * these signalling messages do not remain in the local history.
 */
package com.pelledor.smartbox.activity;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.pelledor.smartbox.vm.CallViewModel;
import android.util.Log;

public final class MessageSendCallback implements EMCallBack {
    /**
     * 0 logs a hangup message, 1 a video call message, and any other value a view model signal.
     */
    public final int kind;
    public final EMConversation conversation;
    public final Object context;
    public final EMMessage message;
    /**
     * For kinds 0 and 1 this is the recipient, but for other kinds it is the signal state, and the
     * recipient is read from the view model instead.
     */
    public final String target;

    public MessageSendCallback(EMConversation conversation, EMMessage message, String target, Object context, int kind) {
        this.kind = kind;
        this.conversation = conversation;
        this.message = message;
        this.target = target;
        this.context = context;
    }

    @Override
    public void onError(int code, String error) {
        switch (this.kind) {
            case 0:
                // Every branch removes the message before logging, whatever the error code.
                this.conversation.removeMessage(this.message.getMsgId());
                Log.d("CallServiceCentreActivity", "CallServiceCentreActivity sendHangUpVideoMsg error, code=" + code + ", error=" + error + ", to=" + this.target);
                return;
            case 1:
                this.conversation.removeMessage(this.message.getMsgId());
                Log.d("CallServiceCentreActivity", "CallServiceCentreActivity sendVideoCallMsg error, code=" + code + ", error=" + error + ", to=" + this.target);
                return;
            default:
                this.conversation.removeMessage(this.message.getMsgId());
                StringBuilder sb = new StringBuilder("CallViewModel sendSignal error, code=");
                sb.append(code);
                sb.append(", error=");
                sb.append(error).append(", state=").append(this.target).append(", to=");
                // context has to be a CallViewModel in this branch for the cast to succeed.
                sb.append(((CallViewModel) this.context).getCallEasemobId());
                Log.d("CallViewModel", sb.toString());
                return;
        }
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        switch (this.kind) {
            case 0:
                this.conversation.removeMessage(this.message.getMsgId());
                // For kind 0, context has to be the CallServiceCentreActivity so its channel name
                // can be read.
                Log.d("CallServiceCentreActivity", "CallServiceCentreActivity sendHangUpVideoMsg success, to=" + this.target + ", channel=" + ((CallServiceCentreActivity) this.context).channelName);
                return;
            case 1:
                this.conversation.removeMessage(this.message.getMsgId());
                Log.d("CallServiceCentreActivity", "CallServiceCentreActivity sendVideoCallMsg success, to=" + this.target + ", channel=" + (String) this.context);
                return;
            default:
                this.conversation.removeMessage(this.message.getMsgId());
                Log.d("CallViewModel", "CallViewModel sendSignal success, state=" + this.target + ", to=" + ((CallViewModel) this.context).getCallEasemobId());
                return;
        }
    }
}
