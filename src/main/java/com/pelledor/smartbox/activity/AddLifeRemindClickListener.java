/*
 * Routes clicks on the reminder editing screen to static handlers on AddLifeRemindActivity,
 * passing the stored activity and the clicked view. The index chosen at construction picks back,
 * save, date, time or type for 0 to 4, and any other index picks repeat.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class AddLifeRemindClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Kept because the handlers are static and take the screen they act on as their first
     * argument.
     */
    public final AddLifeRemindActivity activity;

    public AddLifeRemindClickListener(AddLifeRemindActivity addLifeRemindActivity, int index) {
        this.index = index;
        this.activity = addLifeRemindActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                AddLifeRemindActivity.onBackClick(this.activity, view);
                return;
            case 1:
                AddLifeRemindActivity.onSaveClick(this.activity, view);
                return;
            case 2:
                AddLifeRemindActivity.onDateClick(this.activity, view);
                return;
            case 3:
                AddLifeRemindActivity.onTimeClick(this.activity, view);
                return;
            case 4:
                AddLifeRemindActivity.onTypeClick(this.activity, view);
                return;
            default:
                AddLifeRemindActivity.onRepeatClick(this.activity, view);
                return;
        }
    }
}
