/*
 * Dispatches clicks on the settings screen to static handlers on SettingActivity, passing the
 * stored activity and the clicked view. Indexes 0 to 6 pick back, avatar, nickname, sex, birthday,
 * logout, and logout with account cancellation. Any other index picks the cancel-family handler,
 * so an unexpected index ends up there rather than doing nothing.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class SettingClickListener implements View.OnClickListener {
    public final int index;
    /**
     * The screen instance the static handlers act on.
     */
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity settingActivity, int index) {
        this.index = index;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                SettingActivity.onBackClick(this.activity, view);
                return;
            case 1:
                SettingActivity.onAvatarClick(this.activity, view);
                return;
            case 2:
                SettingActivity.onNickNameClick(this.activity, view);
                return;
            case 3:
                SettingActivity.onSexClick(this.activity, view);
                return;
            case 4:
                SettingActivity.onBirthdayClick(this.activity, view);
                return;
            case 5:
                SettingActivity.onLogoutClick(this.activity, view);
                return;
            case 6:
                SettingActivity.onLogoutAndCancelAccountClick(this.activity, view);
                return;
            default:
                SettingActivity.onCancelFamilyClick(this.activity, view);
                return;
        }
    }
}
