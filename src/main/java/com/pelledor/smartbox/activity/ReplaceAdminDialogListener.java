/*
 * Stateless dialog button listener that passes the dialog and the pressed button straight to
 * ReplaceAdminActivity.onAlertButtonClick.
 */
package com.pelledor.smartbox.activity;

public final class ReplaceAdminDialogListener implements android.content.DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(android.content.DialogInterface dialog, int which) {
        ReplaceAdminActivity.onAlertButtonClick(dialog, which);
    }
}
