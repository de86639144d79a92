/*
 * A single dialog click listener shared by several screens. The constructor stores an untyped
 * target and payload plus a mode. onClick casts them to the types the chosen static handler
 * expects and forwards the dialog and button index. The roles of the pair differ by mode: in mode
 * 4 and the default branch the bean is the target and the activity the payload. A caller must pass
 * the pair in the order its mode expects, or the cast throws ClassCastException when the button is
 * pressed.
 */
package com.pelledor.smartbox.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.pelledor.smartbox.bean.SmartDeviceOverviewItem;
import com.pelledor.smartbox.bean.UserInfoBean;
import callback.ClickCallback;

/**
 * 多个页面共用的对话框按钮点击监听，按 mode 把 target / payload 转交对应处理方法：
 * - 0 AddLifeRemindActivity.onTypeSelected
 * - 1 AddServicedPeoPleActivity.onSingleChoiceSelected
 * - 2 AddServicedPeoPleActivity.onDeleteConfirmed
 * - 3 ServicedPeopleListActivity.onDeleteConfirmed
 * - 4 SettingActivity.onCancelFamilyConfirmed
 * - 5 SettingActivity.onNickNameConfirmed
 * - 其它 SmartScanActivity.confirmOverviewUnbind
 */
public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    /**
     * Selects the handler; any value other than 0 to 5 reaches the overview-unbind branch.
     */
    public final int mode;
    public final Object target;
    public final Object payload;
    public ConfirmDeleteListener(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        Object payload = this.payload;
        Object target = this.target;
        switch (mode) {
            case 0:
                // Modes 0 and 1 cast the payload to a String array.
                AddLifeRemindActivity.onTypeSelected((AddLifeRemindActivity) target, (String[]) payload, dialog, which);
                return;
            case 1:
                // Mode 1's target only has to be a ClickCallback, not a particular activity.
                AddServicedPeoPleActivity.onSingleChoiceSelected((ClickCallback) target, (String[]) payload, dialog, which);
                return;
            case 2:
                // Modes 2 and 3 expect a single String payload.
                AddServicedPeoPleActivity.onDeleteConfirmed((AddServicedPeoPleActivity) target, (String) payload, dialog, which);
                return;
            case 3:
                ServicedPeopleListActivity.onDeleteConfirmed((ServicedPeopleListActivity) target, (String) payload, dialog, which);
                return;
            case 4:
                SettingActivity.onCancelFamilyConfirmed((UserInfoBean) target, (SettingActivity) payload, dialog, which);
                return;
            case 5:
                SettingActivity.onNickNameConfirmed((SettingActivity) target, (EditText) payload, dialog, which);
                return;
            default:
                SmartScanActivity.confirmOverviewUnbind((SmartDeviceOverviewItem) target, (SmartScanActivity) payload, dialog, which);
                return;
        }
    }
}
