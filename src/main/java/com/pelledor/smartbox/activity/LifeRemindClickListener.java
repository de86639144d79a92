/*
 * Click handler for the reminder list screen: index 0 calls the back handler and every other index
 * the add handler, each receiving the stored LifeRemindActivity and the clicked view.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class LifeRemindClickListener implements View.OnClickListener {
    public final int index;
    public final LifeRemindActivity activity;

    public LifeRemindClickListener(LifeRemindActivity lifeRemindActivity, int index) {
        this.index = index;
        this.activity = lifeRemindActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                LifeRemindActivity.onBackClick(this.activity, view);
                return;
            default:
                LifeRemindActivity.onAddClick(this.activity, view);
                return;
        }
    }
}
