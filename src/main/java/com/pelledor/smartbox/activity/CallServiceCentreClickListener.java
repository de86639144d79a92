/*
 * Routes taps on the service centre call screen to CallServiceCentreActivity's static handlers.
 * The constructor's kind value chooses between the voice, cancel, camera and back actions, and the
 * activity reference is passed to each handler.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class CallServiceCentreClickListener implements View.OnClickListener {
    public final int kind;
    public final CallServiceCentreActivity activity;

    public CallServiceCentreClickListener(CallServiceCentreActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CallServiceCentreActivity.onVoiceButtonClick(this.activity, view);
                return;
            case 1:
                CallServiceCentreActivity.onCancelButtonClick(this.activity, view);
                return;
            case 2:
                CallServiceCentreActivity.onCameraButtonClick(this.activity, view);
                return;
            // Every kind other than 0 to 2 is treated as the back icon.
            default:
                CallServiceCentreActivity.onBackIconClick(this.activity, view);
        }
    }
}
