/*
 * Watches incoming chat messages during a service centre call and ends the call when the other
 * side signals a hangup. Only onMessageReceived does anything. A message counts only if the
 * activity recognises it as a call-off message, its sender is the call target or "admin", and it
 * names either no channel or the current channel. Each match posts handleRemoteHangup through
 * runOnUiThread, so the UI work runs on the main thread.
 */
package com.pelledor.smartbox.activity;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.pelledor.smartbox.R;

import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;

public final class CallServiceMessageListener implements EMMessageListener {

    public final CallServiceCentreActivity activity;

    public CallServiceMessageListener(CallServiceCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCmdMessageReceived(List messages) {
    }

    @Override
    public void onGroupMessageRead(List messages) {
    }

    @Override
    public void onMessageDelivered(List messages) {
    }

    @Override
    public void onMessageReceived(List messages) {
        // A null list is ignored, and an empty list just skips the loop.
        if (messages == null) {
            return;
        }
        Iterator it = messages.iterator();
        while (it.hasNext()) {
            EMMessage message = (EMMessage) it.next();
            if (this.activity.isCallOffMessage(message)) {
                String userName = message.getUserName();
                String imId = this.activity.normalizeImId(userName);
                // Both ids go through normalizeImId before they are compared, and the comparison
                // ignores case.
                if (StringsKt.equals(imId, this.activity.normalizeImId(this.activity.targetId), true) || StringsKt.equals(imId, "admin", true)) {
                    // The channel is read from the message's ext map first; when the map has no
                    // entry, the string attribute is used, with an empty default.
                    Object channelValue = message.ext().get("channelName");
                    String channel = channelValue != null ? channelValue.toString() : null;
                    if (channel == null) {
                        channel = message.getStringAttribute("channelName", "");
                    }
                    // A blank channel counts as a match, so a hangup that carries no channel still
                    // ends the call; several matching messages in one batch each post a hangup.
                    if (StringsKt.isBlank(channel) || StringsKt.equals(channel, this.activity.channelName, true)) {
                        this.activity.runOnUiThread(() -> this.activity.handleRemoteHangup(this.activity.getString(R.string.call_service_center_peer_hangup)));
                    }
                }
            }
        }
    }

    @Override
    public void onMessageRead(List messages) {
    }

    @Override
    public void onMessageRecalled(List messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    @Override
    public void onReadAckForGroupMessageUpdated() {
    }
}
