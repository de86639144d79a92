/*
 * Click handler for the capture screen: index 0 calls the back handler and any other index the
 * flash handler, each given the stored CaptureActivity and the clicked view.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class CaptureClickListener implements View.OnClickListener {
    public final int index;
    public final CaptureActivity activity;

    public CaptureClickListener(CaptureActivity captureActivity, int index) {
        this.index = index;
        this.activity = captureActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                CaptureActivity.onBackClick(this.activity, view);
                return;
            default:
                CaptureActivity.onFlashClick(this.activity, view);
                return;
        }
    }
}
