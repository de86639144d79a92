/*
 * Receives the outcome of publishing a local stream for a CallActivity. A failure is only logged,
 * while a successful result's stream id is stored on the activity's current conference as a NORMAL
 * stream.
 */
package com.pelledor.smartbox.activity;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMConference;
import com.hyphenate.chat.EMConferenceStream;
import android.util.Log;

public final class CallPushCallback implements EMValueCallBack {
    public final CallActivity activity;

    public CallPushCallback(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(int code, String message) {
        Log.d("CallActivity", "CallActivity 推流失败: " + code + ", " + message);
    }

    @Override
    public final void onSuccess(Object value) {
        String streamId = (String)value;
        // A null or empty id is ignored without any log, so a success that carries no id leaves
        // the conference untouched.
        if (streamId != null && !streamId.isEmpty()) {
            EMConference conf = this.activity.emConference;
            // If the conference is not set yet, the id is dropped but the success is still logged.
            if (conf != null) {
                conf.setPubStreamId(streamId, EMConferenceStream.StreamType.NORMAL);
            }

            Log.d("CallActivity", "CallActivity 推流成功, streamId=" + streamId);
        }
    }
}
