/*
 * Handles a conference request result for one of two screens, chosen by kind: 0 is joining a call
 * in CallActivity, and any other value opens monitoring in MonitorOperationActivity. The activity,
 * the extra object and the result are cast to the types each branch expects, so a mismatched
 * combination throws ClassCastException when the callback fires. Each branch first updates state
 * on the activity and then posts its UI work through runOnUiThread.
 */
package com.pelledor.smartbox.activity;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConference;
import com.hyphenate.chat.EMConferenceStream;
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity;
import com.pelledor.smartbox.montior.MontiorFunctionManager;

public final class ConferenceCallback implements EMValueCallBack {
    public final int kind;
    public final BaseKotlinActivity activity;
    /**
     * Holds per-kind data: the conference id string for kind 0, and the remote EMConferenceStream
     * for any other kind.
     */
    public final Object extra;

    public ConferenceCallback(BaseKotlinActivity activity, Object extra, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public final void onError(int code, String message) {
        int kind = this.kind;
        BaseKotlinActivity activity = this.activity;
        switch (kind) {
            case 0:
            {
                CallActivity callActivity = (CallActivity) activity;
                String extra = (String) this.extra;
                // When joining fails, this task runs four steps in order on the UI thread: it logs
                // the error with the conference id, shows a toast with the code, ends the call
                // through the view model, and closes the screen.
                Runnable task = () -> {
                    android.util.Log.d("CallActivity", "CallActivity 加入会议失败: " + code + ", " + message + ", confId=" + extra);
                    com.pelledor.baselibrary.network.utils.CommonUiHelper.showToast("加入通话失败: " + code);
                    callActivity.getViewModel().endCall(true);
                    callActivity.finish();
                };
                callActivity.runOnUiThread(task);
                break;
            }
            default:
            {
                MonitorOperationActivity monitorActivity = (MonitorOperationActivity) activity;
                // The flag is cleared before the UI step is posted, so MonitorTimeTicker stops
                // rescheduling itself on its next run.
                monitorActivity.isOpenMontior = false;
                MonitorRunnable task = new MonitorRunnable(monitorActivity, 4);
                monitorActivity.runOnUiThread(task);
                break;
            }
        }
    }

    @Override
    public final void onSuccess(Object result) {
        int kind = this.kind;
        Object data = this.extra;
        BaseKotlinActivity activity = this.activity;
        switch (kind) {
            case 0:
            {
                EMConference conference = (EMConference) result;
                CallActivity callActivity = (CallActivity) activity;
                callActivity.emConference = conference;
                CallRunnable task = new CallRunnable(callActivity, (String) data, 2);
                callActivity.runOnUiThread(task);
                break;
            }
            default:
            {
                String value = (String) result;
                MonitorOperationActivity monitorActivity = (MonitorOperationActivity) activity;
                // Setting the flag keeps MonitorTimeTicker refreshing the time. The monitored
                // stream's remote audio is then muted before UI step 5 is posted.
                monitorActivity.isOpenMontior = true;
                MontiorFunctionManager.getInstance().closeOpenMontiorTiming();
                EMConferenceStream stream = (EMConferenceStream) data;
                EMClient.getInstance().conferenceManager().muteRemoteAudio(stream.getStreamId(), true);
                MonitorRunnable task = new MonitorRunnable(monitorActivity, 5);
                monitorActivity.runOnUiThread(task);
                break;
            }
        }
    }
}
