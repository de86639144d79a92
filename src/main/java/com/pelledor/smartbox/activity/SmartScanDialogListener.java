/*
 * Dispatches a dialog button press to one of three static SmartScanActivity handlers, chosen by
 * the action code fixed at construction, and passes along the activity, the dialog and the button
 * id.
 */
package com.pelledor.smartbox.activity;

public final class SmartScanDialogListener implements android.content.DialogInterface.OnClickListener {

    public final int action;

    public final SmartScanActivity activity;

    public SmartScanDialogListener(SmartScanActivity smartScanActivity, int action) {
        this.action = action;
        this.activity = smartScanActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(android.content.DialogInterface dialog, int which) {
        int action = this.action;
        SmartScanActivity smartScanActivity = this.activity;
        // Code 0 confirms the restart, 1 runs onWechatAccessContinue, and any other value opens
        // notification settings.
        switch (action) {
            case 0:
                SmartScanActivity.onRestartConfirmed(smartScanActivity, dialog, which);
                return;
            case 1:
                SmartScanActivity.onWechatAccessContinue(smartScanActivity, dialog, which);
                return;
            default:
                SmartScanActivity.onOpenNotificationSettings(smartScanActivity, dialog, which);
                return;
        }
    }
}
