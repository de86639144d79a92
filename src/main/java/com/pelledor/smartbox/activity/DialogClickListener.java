/*
 * Handles a dialog button press for one of two activities and passes on the dialog and the pressed
 * button index. Code 0 forwards to MonitorOperationActivity's no-authority confirm, and any other
 * code forwards to ReplaceAdminActivity's transfer confirm.
 */
package com.pelledor.smartbox.activity;

import android.content.DialogInterface;

import com.pelledor.baselibrary.mvvmbase.BaseLoadingActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int action;

    /**
     * Held as the base type and cast on click, so a code that doesn't match the concrete activity
     * throws ClassCastException.
     */
    public final BaseLoadingActivity activity;

    public DialogClickListener(BaseLoadingActivity baseLoadingActivity, int i) {
        this.action = i;
        this.activity = baseLoadingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                MonitorOperationActivity.onNoAuthorityDialogConfirm((MonitorOperationActivity) this.activity, dialogInterface, i);
                break;
            default:
                ReplaceAdminActivity.onTransferConfirm((ReplaceAdminActivity) this.activity, dialogInterface, i);
                break;
        }
    }
}
