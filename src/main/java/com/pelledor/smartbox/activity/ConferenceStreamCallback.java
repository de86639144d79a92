/*
 * Serves both as an SDK value callback and as an action callback, with the behaviour chosen by an
 * integer code and a target object of the matching type. Through onSuccess and onError, code 0
 * handles creating a conference for a CallActivity, and any other code logs the result of
 * subscribing to an EMConferenceStream target. Through b and a, codes 0 to 4 belong to the
 * call-centre, channel, scan, accompany and health screens, where they close the screen, dismiss a
 * tip popup or start the next screen. Every branch casts the target, so the code given to the
 * constructor must match the target's type for whichever interface is called.
 */
package com.pelledor.smartbox.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMConference;
import com.hyphenate.chat.EMConferenceStream;
import com.pelledor.baselibrary.network.utils.CommonUiHelper;
import com.pelledor.smartbox.Constant;
import com.pelledor.smartbox.fragment.AccompanyFragment;
import com.pelledor.smartbox.fragment.HealthFragment;
import com.pelledor.smartbox.vm.CallViewModel;

import app.ui2.TipPopupHelper;

public final class ConferenceStreamCallback implements EMValueCallBack, ActionCallback {
    public final int action;
    public final Object target;

    public ConferenceStreamCallback(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void b() {
        int action = this.action;
        Object obj = this.target;
        switch (action) {
            case 0:
                ((CallServiceCentreActivity) obj).finish();
                break;
            case 1:
                // Code 1 does nothing in b, so the channel screen stays as it is.
                break;
            case 2:
                SmartScanActivity smartScanActivity = (SmartScanActivity) obj;
                // No scan was started (the scan page starts one only once permitted), so only the
                // message is shown. From API 31 the message also asks for the nearby-device
                // permission, which Bluetooth scanning needs there.
                CommonUiHelper.showToast(Build.VERSION.SDK_INT >= 31 ? "需要附近设备和精确定位权限才能搜索设备" : "需要定位权限才能搜索设备");
                break;
            case 3:
                // Code 3 and every higher code only dismiss the tip popup in b.
                TipPopupHelper.dismiss();
                break;
            default:
                TipPopupHelper.dismiss();
                break;
        }
    }

    @Override
    public final void a() {
        int action = this.action;
        Object obj = this.target;
        switch (action) {
            case 0:
                ((CallServiceCentreActivity) obj).startCallAfterPermission();
                return;
            case 1:
                ((ChannelActivity) obj).openScanPage();
                return;
            case 2:
                ((SmartScanActivity) obj).startScanIfBluetoothEnabled();
                return;
            case 3:
                TipPopupHelper.dismiss();
                // getActivity returns null when the fragment is detached; the popup is still
                // dismissed, but no screen starts.
                Context activity = ((AccompanyFragment) obj).getActivity();
                if (activity != null) {
                    SmartScanActivity.Companion.getClass();
                    activity.startActivity(new Intent(activity, SmartScanActivity.class));
                    return;
                }
                return;
            default:
                TipPopupHelper.dismiss();
                Context activity2 = ((HealthFragment) obj).getActivity();
                // Same pattern as code 3: a detached health fragment dismisses the popup but opens
                // no capture screen.
                if (activity2 != null) {
                    CaptureActivity.Companion.getClass();
                    activity2.startActivity(new Intent(activity2, CaptureActivity.class));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onError(int code, String message) {
        int action = this.action;
        Object obj = this.target;
        switch (action) {
            case 0:
                CallActivity callActivity = (CallActivity) obj;
                // A failure to create the conference ends the call on the UI thread with the SDK's
                // code and message; this path uses CallEndRunnable mode 0, while
                // CallConferenceListener's passive leave uses mode 1.
                callActivity.runOnUiThread(new CallEndRunnable(code, message, callActivity, 0));
                return;
            default:
                // A failed subscription is only logged; nothing here retries it.
                android.util.Log.d("CallActivity", "CallActivity 订阅失败, stream=" + ((EMConferenceStream) obj).getStreamId() + ", error=" + code + ", msg=" + message);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                EMConference conference = (EMConference) obj;
                // A success that carries a null conference is handled like a failure, through
                // CallStateRunnable mode 0 on the UI thread.
                if (conference == null) {
                    CallActivity callActivity = (CallActivity) target;
                    callActivity.runOnUiThread(new CallStateRunnable(callActivity, 0));
                    return;
                }
                CallActivity callActivity2 = (CallActivity) target;
                // Stored on the activity before the UI work is posted, so CallConferenceListener
                // can later read its published stream id; the id also goes to the view model and
                // to the shared Constant.currentConferenceId.
                callActivity2.emConference = conference;
                CallViewModel viewModel = callActivity2.getViewModel();
                String conferenceId = conference.getConferenceId();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(conferenceId, "getConferenceId(...)");
                viewModel.setConferenceId(conferenceId);
                Constant.currentConferenceId = conference.getConferenceId();
                // View setup, publishing and the invite run on the UI thread as CallRunnable code
                // 0.
                callActivity2.runOnUiThread(new CallRunnable(callActivity2, conference, 0));
                return;
            default:
                String value = (String) obj;
                android.util.Log.d("CallActivity", "CallActivity 订阅成功, stream=" + ((EMConferenceStream) target).getStreamId() + ", value=" + value);
                return;
        }
    }
}
