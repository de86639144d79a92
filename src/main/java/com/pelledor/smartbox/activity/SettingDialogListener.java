/*
 * Forwards a dialog button press on the settings screen to one of two static SettingActivity
 * handlers. The handler is chosen by an index fixed at construction, and the dialog and button
 * index are passed through.
 */
package com.pelledor.smartbox.activity;

import android.content.DialogInterface;

/**
 * SettingActivity 对话框按钮点击分发器。
 * - 0 onLogoutConfirmed
 * - 其它 onSexSelected
 */
public final class SettingDialogListener implements DialogInterface.OnClickListener {
    public final int index;
    public final SettingActivity activity;
    public SettingDialogListener(SettingActivity settingActivity, int index) {
        this.index = index;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int index = this.index;
        SettingActivity settingActivity = this.activity;
        switch (index) {
            case 0:
                SettingActivity.onLogoutConfirmed(settingActivity, dialogInterface, which);
                return;
            // Every index other than 0 ends here, so no value is rejected.
            default:
                SettingActivity.onSexSelected(settingActivity, dialogInterface, which);
                return;
        }
    }
}
