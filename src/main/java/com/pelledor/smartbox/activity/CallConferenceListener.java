/*
 * Turns conference events from the call SDK into actions on a CallActivity, posting each reaction
 * that touches the activity to its UI thread. A disconnection or a passive leave posts a runnable
 * that ends the call, and an added stream is handed to the activity to display. A member exit or a
 * stream removal decides whether the remote side has hung up, using the view model's connected
 * flag, the callee id and the remaining member count. Joins are only logged.
 */
package com.pelledor.smartbox.activity;

import android.util.Log;

import com.hyphenate.EMConferenceListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConference;
import com.hyphenate.chat.EMConferenceMember;
import com.hyphenate.chat.EMConferenceStream;
import com.pelledor.smartbox.service.ConferenceListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CallConferenceListener extends ConferenceListener {
    public final CallActivity activity;

    public CallConferenceListener(CallActivity callActivity) {
        this.activity = callActivity;
    }

    @Override
    public final void onConferenceState(EMConferenceListener.ConferenceState conferenceState) {
        // Only a full disconnection ends the call; every other state is ignored.
        if (conferenceState == EMConferenceListener.ConferenceState.STATE_DISCONNECTION) {
            CallActivity callActivity = this.activity;
            callActivity.runOnUiThread(new CallStateRunnable(callActivity, 1));
        }
    }

    @Override
    public final void onMemberExited(EMConferenceMember member) {
        String memberId;
        StringBuilder sb = new StringBuilder("CallActivity 成员退出=");
        if (member != null) {
            memberId = member.memberId;
        } else {
            memberId = null;
        }
        sb.append(memberId);
        Log.d("CallActivity", sb.toString());
        CallActivity callActivity = this.activity;
        // The exit decision runs on the UI thread because it reads the view model's connected
        // value and may end the call.
        callActivity.runOnUiThread(() -> {
            String memberName = member != null ? member.memberName : null;
            if (memberName == null) memberName = "";

            // If the member who left is the callee and the call is connected, it hangs up at once,
            // without consulting the member list.
            if (Intrinsics.areEqual(memberName, callActivity.getViewModel().getCallEasemobId()) &&
                    Intrinsics.areEqual(callActivity.getViewModel().getConnected().getValue(), Boolean.TRUE)) {
                callActivity.handleRemoteHangup("成员退出: " + memberName);
                return;
            }

            int remainingMembers;
            // Reading the member list is guarded: a null list or any thrown error counts as 0
            // remaining, which hangs up when connected.
            try {
                List<EMConferenceMember> members = EMClient.getInstance().conferenceManager().getConferenceMemberList();
                remainingMembers = members != null ? members.size() : 0;
            } catch (Throwable th) {
                remainingMembers = 0;
            }

            // One member or fewer left while connected ends the call, e.g. a count of 1 hangs up
            // but 2 does not; while not connected, an exit never hangs up here.
            if (Intrinsics.areEqual(callActivity.getViewModel().getConnected().getValue(), Boolean.TRUE) && remainingMembers <= 1) {
                callActivity.handleRemoteHangup("成员退出，剩余人数=" + remainingMembers);
            }
        });
    }

    @Override
    public final void onMemberJoined(EMConferenceMember member) {
        String memberId;
        StringBuilder sb = new StringBuilder("CallActivity 成员加入=");
        if (member != null) {
            memberId = member.memberId;
        } else {
            memberId = null;
        }
        sb.append(memberId);
        Log.d("CallActivity", sb.toString());
    }

    @Override
    public final void onPassiveLeave(int code, String message) {
        CallActivity callActivity = this.activity;
        // Code and message from the SDK are passed unchanged to CallEndRunnable, which runs on the
        // UI thread.
        callActivity.runOnUiThread(new CallEndRunnable(code, message, callActivity, 1));
    }

    @Override
    public final void onStreamAdded(EMConferenceStream stream) {
        // Null streams are dropped here, so the posted runnable never receives one.
        if (stream == null) {
            return;
        }
        CallActivity callActivity = this.activity;
        callActivity.runOnUiThread(new CallRunnable(callActivity, stream, 1));
    }

    @Override
    public final void onStreamRemoved(EMConferenceStream stream) {
        if (stream == null) {
            return;
        }
        CallActivity callActivity = this.activity;
        // 处理远端流移除：若为本端发布的流则移除视图，否则挂断
        callActivity.runOnUiThread(() -> {
            String localStreamId;
            try {
                EMConference emConference = callActivity.emConference;
                // The id of the stream this device published; a null conference or an SDK
                // exception leaves it null, so the removed stream is treated as remote.
                localStreamId = emConference != null ? emConference.getPubStreamId(EMConferenceStream.StreamType.NORMAL) : null;
            } catch (Throwable th) {
                localStreamId = null;
            }

            // Removal of our own published stream only removes its view; removal of any other
            // stream is treated as the remote side hanging up.
            if (Intrinsics.areEqual(stream.getStreamId(), localStreamId)) {
                callActivity.removeConferenceView(stream);
                return;
            }
            callActivity.handleRemoteHangup("远端流已移除: " + stream.getStreamId());
        });
    }
}
