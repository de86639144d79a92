/*
 * Click handler for views that need no captured state: index 0 goes to BookTimeActivity's
 * empty-click handler, 1 to CaptureActivity's manual-input handler, and any other value to the
 * diagnosis screen's address placeholder handler.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class ActivityClickListener implements View.OnClickListener {
    public final int index;

    public ActivityClickListener(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                BookTimeActivity.handleEmptyClick(view);
                return;
            case 1:
                CaptureActivity.onManualInputClick(view);
                return;
            default:
                FullProcessDiagnosisActivity.onAddressPlaceholderClick(view);
                return;
        }
    }
}
