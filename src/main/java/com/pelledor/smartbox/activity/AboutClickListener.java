/*
 * Routes taps from the about screen to the matching static handler on AboutActivity. The kind
 * value given at construction picks the handler, so one listener class serves several buttons and
 * each instance keeps its own activity reference.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class AboutClickListener implements View.OnClickListener {
    public final int kind;
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AboutActivity.onBackClicked(this.activity, view);
                return;
            case 1:
                AboutActivity.onAssessClicked(this.activity, view);
                return;
            case 2:
                AboutActivity.onUpdateClicked(this.activity, view);
                return;
            case 3:
                AboutActivity.onAgreementClicked(this.activity, view);
                return;
            // Every kind other than 0 to 3 falls through to the privacy handler.
            default:
                AboutActivity.onPrivacyClicked(this.activity, view);
        }
    }
}
