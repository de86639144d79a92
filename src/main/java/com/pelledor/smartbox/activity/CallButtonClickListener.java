/*
 * Dispatches a click on a call-screen control to one of seven CallActivity static handlers, chosen
 * by the action code fixed at construction. Code 0 hangs up, 1 mutes, 2 toggles the speaker, 3
 * toggles the camera, 4 switches cameras, 5 answers, and any other code minimizes.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class CallButtonClickListener implements View.OnClickListener {

    public final int action;

    public final CallActivity activity;

    public CallButtonClickListener(CallActivity callActivity, int i) {
        this.action = i;
        this.activity = callActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CallActivity.onHangUpClick(this.activity, view);
                break;
            case 1:
                CallActivity.onMuteClick(this.activity, view);
                break;
            case 2:
                CallActivity.onSpeakerClick(this.activity, view);
                break;
            case 3:
                CallActivity.onCameraToggleClick(this.activity, view);
                break;
            case 4:
                CallActivity.onSwitchCameraClick(this.activity, view);
                break;
            case 5:
                CallActivity.onAnswerClick(this.activity, view);
                break;
            // Unlisted codes, including negative ones, minimize the call rather than fail.
            default:
                CallActivity.onMinimizeClick(this.activity, view);
                break;
        }
    }
}
