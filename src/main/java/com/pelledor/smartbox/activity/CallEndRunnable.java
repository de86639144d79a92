/*
 * Tears down CallActivity when a call ends abnormally. It logs the error code and message, shows a
 * toast, ends the call through the activity's view model and then finishes the activity. The
 * action code picks between two variants. Code 0 puts the error code into its toast and passes
 * true to endCall. Any other code shows fixed toast text and passes false.
 */
package com.pelledor.smartbox.activity;

import com.pelledor.baselibrary.network.utils.CommonUiHelper;

public final class CallEndRunnable implements Runnable {

    public final int action;

    /**
     * Only logged, and shown in the toast for action 0, so it never chooses the branch.
     */
    public final int code;

    public final String message;
    public final CallActivity activity;

    public CallEndRunnable(int code, String message, CallActivity callActivity, int action) {
        this.action = action;
        this.code = code;
        this.message = message;
        this.activity = callActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
                android.util.Log.d("CallActivity", "CallActivity \u521b\u5efa\u5e76\u52a0\u5165\u4f1a\u8bae\u5931\u8d25: " + this.code + ", " + this.message);
                CommonUiHelper.showToast("\u521b\u5efa\u623f\u95f4\u5931\u8d25: " + this.code);
                this.activity.getViewModel().endCall(true);
                this.activity.finish();
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
                android.util.Log.d("CallActivity", "CallActivity \u88ab\u52a8\u79bb\u4f1a error=" + this.code + ", message=" + this.message);
                CommonUiHelper.showToast("\u901a\u8bdd\u5df2\u7ed3\u675f");
                this.activity.getViewModel().endCall(false);
                this.activity.finish();
                break;
        }
    }
}
