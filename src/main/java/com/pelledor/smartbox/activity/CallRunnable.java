/*
 * Runs one of several UI-thread actions, chosen by an integer code, on the stored activity and
 * payload, so a single Runnable type can be posted from the call, scan and web-view screens. The
 * payload's type depends on the code: a conference, a stream, a conference id string, a string for
 * the scan screen, or a web permission request. Each branch casts both the activity and the
 * payload without checking, so the caller must pair the code with the matching activity subclass
 * and payload.
 */
package com.pelledor.smartbox.activity;

import android.util.Log;
import android.webkit.PermissionRequest;

import com.hyphenate.chat.EMConference;
import com.hyphenate.chat.EMConferenceStream;
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity;

public final class CallRunnable implements Runnable {
    public final int action;
    public final BaseKotlinActivity activity;
    public final Object payload;

    public CallRunnable(BaseKotlinActivity baseKotlinActivity, Object payload, int action) {
        this.action = action;
        this.activity = baseKotlinActivity;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object payload = this.payload;
        BaseKotlinActivity baseKotlinActivity = this.activity;
        // Codes 0 to 3 are handled explicitly; any other value falls through to the web-view
        // branch.
        switch (action) {
            case 0:
                CallActivity callActivity = (CallActivity) baseKotlinActivity;
                EMConference conference = (EMConference) payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callActivity, "this$0");
                // Case 0 (a conference this side created) and case 2 (a conference it joined)
                // share the same setup of local view and then publishing, and differ only in the
                // last step: sending an invite or accepting the incoming call.
                callActivity.initLocalConferenceView();
                callActivity.publishLocalStream();
                callActivity.getViewModel().sendInviteSignal();
                Log.d("CallActivity", "CallActivity 创建并加入会议成功, confId=" + conference.getConferenceId());
                break;
            case 1:
                CallActivity callActivity2 = (CallActivity) baseKotlinActivity;
                EMConferenceStream stream = (EMConferenceStream) payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callActivity2, "this$0");
                // Each added remote stream gets a view; CallConferenceListener posts this case
                // from onStreamAdded.
                callActivity2.addConferenceView(stream);
                break;
            case 2:
                CallActivity callActivity3 = (CallActivity) baseKotlinActivity;
                String confId = (String) payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callActivity3, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(confId, "$confId");
                callActivity3.initLocalConferenceView();
                callActivity3.publishLocalStream();
                callActivity3.getViewModel().acceptIncomingCall();
                Log.d("CallActivity", "CallActivity 加入会议成功, confId=".concat(confId));
                break;
            case 3:
                // The string payload is passed straight to the scan screen's disconnect handler.
                SmartScanActivity.onDisconnectedUi((SmartScanActivity) baseKotlinActivity, (String) payload);
                break;
            default:
                WebViewActivity webViewActivity = (WebViewActivity) baseKotlinActivity;
                PermissionRequest permissionRequest = (PermissionRequest) payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
                webViewActivity.handleWebPermissionRequest(permissionRequest);
                return;
        }
    }
}
