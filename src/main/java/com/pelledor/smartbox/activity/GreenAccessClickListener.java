/*
 * Sends taps on the green access screen to one of two static GreenAccessActivity handlers, chosen
 * by the kind value fixed at construction.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class GreenAccessClickListener implements View.OnClickListener {
    public final int kind;
    public final GreenAccessActivity activity;

    public GreenAccessClickListener(GreenAccessActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GreenAccessActivity.navigateToMain(this.activity, view);
                return;
            // Every kind other than 0 runs the enter action.
            default:
                GreenAccessActivity.onEnterClicked(this.activity, view);
        }
    }
}
