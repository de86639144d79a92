/*
 * Links conference events to the monitor screen. An added stream is remembered and subscribed into
 * the screen's svEmcall surface. Removal of that same stream, a passive leave and an open-monitor
 * timeout post MonitorRunnable codes 1, 2 and 3 to the UI thread.
 */
package com.pelledor.smartbox.activity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConferenceStream;
import com.pelledor.smartbox.montior.MyEMConferenceListener;

public final class MonitorConferenceListener extends MyEMConferenceListener {
    public final MonitorOperationActivity activity;

    public MonitorConferenceListener(MonitorOperationActivity monitorOperationActivity) {
        this.activity = monitorOperationActivity;
    }

    @Override
    public final void onPassiveLeave(int code, String message) {
        MonitorOperationActivity monitorOperationActivity = this.activity;
        monitorOperationActivity.runOnUiThread(new MonitorRunnable(monitorOperationActivity, 2));
    }

    @Override
    public final void onStreamAdded(EMConferenceStream stream) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stream, "stream");
        MonitorOperationActivity monitorOperationActivity = this.activity;
        // Stored before subscribing so that onStreamRemoved can compare ids; each new stream
        // replaces the previous one, so only the latest is tracked.
        monitorOperationActivity.emConferenceStream = stream;
        // The subscription result for this stream goes to ConferenceCallback mode 1.
        EMClient.getInstance().conferenceManager().subscribe(stream, monitorOperationActivity.getMBinding().svEmcall, new ConferenceCallback(monitorOperationActivity, stream, 1));
    }

    @Override
    public final void onStreamRemoved(EMConferenceStream stream) {
        String streamId;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stream, "stream");
        MonitorOperationActivity monitorOperationActivity = this.activity;
        EMConferenceStream currentStream = monitorOperationActivity.emConferenceStream;
        if (currentStream != null) {
            streamId = currentStream.getStreamId();
        } else {
            streamId = null;
        }
        // A missing id becomes empty and then fails the blank check below, e.g. a removal that
        // arrives before any stream was added is ignored.
        if (streamId == null) {
            streamId = "";
        }
        // Only removal of the tracked stream reacts; removals of other streams are ignored.
        if (!kotlin.text.StringsKt.isBlank(streamId) && kotlin.jvm.internal.Intrinsics.areEqual(streamId, stream.getStreamId())) {
            monitorOperationActivity.runOnUiThread(new MonitorRunnable(monitorOperationActivity, 1));
        }
    }

    @Override
    public final void openMonitorTimeOut() {
        MonitorOperationActivity monitorOperationActivity = this.activity;
        monitorOperationActivity.runOnUiThread(new MonitorRunnable(monitorOperationActivity, 3));
    }
}
