/*
 * Sends a click to a static RingDataActivity handler: type 0 goes back, and every other type
 * starts a sync.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class RingDataClickListener implements View.OnClickListener {
    public final int actionType;
    public final RingDataActivity activity;

    public RingDataClickListener(RingDataActivity ringDataActivity, int i) {
        this.actionType  = i;
        this.activity = ringDataActivity;
    }

    @Override
    public void onClick(View view) {
        RingDataActivity ringDataActivity = this.activity;
        switch (actionType) {
            case 0 -> RingDataActivity.onBackClicked(ringDataActivity, view);
            // Any action type other than 0 triggers a sync, negative values included.
            default -> RingDataActivity.onSyncClicked(ringDataActivity, view);
        }
    }
}
