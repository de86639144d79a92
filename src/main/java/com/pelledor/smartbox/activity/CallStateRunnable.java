/*
 * Closes CallActivity on a call failure, chosen by the action code. Code 0 shows a toast and
 * finishes without touching the view model. Any other code logs, shows a toast, ends the call
 * through the view model with true, and then finishes.
 */
package com.pelledor.smartbox.activity;

import com.pelledor.baselibrary.network.utils.CommonUiHelper;

public final class CallStateRunnable implements Runnable {

    public final int action;

    public final CallActivity activity;

    public CallStateRunnable(CallActivity callActivity, int i) {
        this.action = i;
        this.activity = callActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
                CommonUiHelper.showToast("\u521b\u5efa\u901a\u8bdd\u623f\u95f4\u5931\u8d25");
                this.activity.finish();
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.activity, "this$0");
                android.util.Log.d("CallActivity", "CallActivity \u4f1a\u8bae\u72b6\u6001\uff1a\u8fde\u63a5\u65ad\u5f00");
                CommonUiHelper.showToast("\u7f51\u7edc\u5df2\u65ad\u5f00\uff0c\u901a\u8bdd\u7ed3\u675f");
                // The true flag matches the one that CallEndRunnable passes for its action 0.
                this.activity.getViewModel().endCall(true);
                this.activity.finish();
                break;
        }
    }
}
