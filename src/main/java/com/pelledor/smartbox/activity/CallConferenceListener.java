package com.pelledor.smartbox.activity;

import com.hyphenate.EMConferenceListener;
import com.hyphenate.chat.EMConferenceMember;
import com.hyphenate.chat.EMConferenceStream;
import com.pelledor.smartbox.service.ConferenceListener;

public final class CallConferenceListener extends ConferenceListener {
    public final CallActivity activity;

    public CallConferenceListener(CallActivity callActivity) {
        this.activity = callActivity;
    }

    @Override
    public final void onConferenceState(EMConferenceListener.ConferenceState conferenceState) {
        // Only a disconnection is acted on; every other state is ignored.
        if (conferenceState == EMConferenceListener.ConferenceState.STATE_DISCONNECTION) {
            CallActivity callActivity = this.activity;
            callActivity.runOnUiThread(new CallUiRunnable(callActivity, 1));
        }
    }

    @Override
    public final void onMemberExited(EMConferenceMember member) {
        String memberId;
        // A null member is logged as "null", since StringBuilder.append writes that for a null
        // String.
        StringBuilder sb = new StringBuilder("CallActivity 成员退出=");
        if (member != null) {
            memberId = member.memberId;
        } else {
            memberId = null;
        }
        sb.append(memberId);
        ka.a_2.c(sb.toString());
        CallActivity callActivity = this.activity;
        // Exit handling runs on the UI thread and receives the member, which may be null.
        callActivity.runOnUiThread(new c1.n_2(10, member, callActivity, this));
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
        ka.a_2.c(sb.toString());
    }

    @Override
    public final void onPassiveLeave(int code, String message) {
        CallActivity callActivity = this.activity;
        // Passive leave reuses CallErrorRunnable with action 1, while subscription errors use
        // action 0.
        callActivity.runOnUiThread(new CallErrorRunnable(code, message, callActivity, 1));
    }

    @Override
    public final void onStreamAdded(EMConferenceStream stream) {
        // Null streams are dropped before anything is posted, so the UI runnables always receive a
        // stream.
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
        callActivity.runOnUiThread(new c1.n_2(11, this, stream, callActivity));
    }
}
