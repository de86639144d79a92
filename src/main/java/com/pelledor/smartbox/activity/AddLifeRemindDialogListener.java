/*
 * Sends a dialog button press to a static handler on AddLifeRemindActivity. The handler is picked
 * by an index fixed at construction. The dialog and the pressed button position are passed on
 * unchanged, so one class serves two dialogs.
 */
package com.pelledor.smartbox.activity;

import android.content.DialogInterface;

/**
 * AddLifeRemindActivity 对话框按钮点击分发器。
 * - 0 onCustomRepeatConfirmed
 * - 其它 onRepeatSelected
 */
public final class AddLifeRemindDialogListener implements DialogInterface.OnClickListener {
    public final int index;
    public final AddLifeRemindActivity activity;
    public AddLifeRemindDialogListener(AddLifeRemindActivity addLifeRemindActivity, int index) {
        this.index = index;
        this.activity = addLifeRemindActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int index = this.index;
        AddLifeRemindActivity addLifeRemindActivity = this.activity;
        // Any index other than 0 falls to the default branch, so an unexpected value is treated as
        // a repeat selection rather than rejected.
        switch (index) {
            case 0:
                AddLifeRemindActivity.onCustomRepeatConfirmed(addLifeRemindActivity, dialogInterface, which);
                return;
            default:
                AddLifeRemindActivity.onRepeatSelected(addLifeRemindActivity, dialogInterface, which);
                return;
        }
    }
}
