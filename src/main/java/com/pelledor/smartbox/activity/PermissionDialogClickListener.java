/*
 * Handles both buttons of a permission dialog shown by CaptureActivity. One button opens this
 * app's system details settings page; the other dismisses the dialog and shows the reject_camera
 * toast. Which button a listener serves is fixed by the constructor that built it.
 */
package com.pelledor.smartbox.activity;

import com.pelledor.baselibrary.network.utils.CommonUiHelper;
import com.pelledor.baselibrary.ui.dialog.CommonDialog;
import com.pelledor.smartbox.R;

import java.util.Objects;

public final class PermissionDialogClickListener implements android.view.View.OnClickListener {

    public final int action;

    public final CommonDialog dialog;

    public final CaptureActivity activity;

    /**
     * The argument order (dialog, activity) selects the reject action 1; the overload at the end,
     * taking (activity, dialog), selects the settings action 0.
     */
    public PermissionDialogClickListener(CommonDialog commonDialog, CaptureActivity activity) {
        this.action = 1;
        this.dialog = commonDialog;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        int action = this.action;
        CommonDialog dialog = this.dialog;
        android.content.Context context = this.activity;
        switch (action) {
            case 0:
                Objects.requireNonNull(context, "this$0");
                // Opens the system details page for this package, addressed as package:<name>,
                // where the app's permissions can be changed.
                android.content.Intent intent = new android.content.Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(android.net.Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                // Settings is launched before the dialog is dismissed; both branches accept a null
                // dialog.
                if (dialog != null) {
                    dialog.dismissDialog();
                }
                return;
            default:
                Objects.requireNonNull(context, "this$0");
                if (dialog != null) {
                    dialog.dismissDialog();
                }
                CommonUiHelper.showToast(context.getString(R.string.reject_camera));
                return;
        }
    }

    public PermissionDialogClickListener(CaptureActivity activity, CommonDialog commonDialog) {
        this.action = 0;
        this.activity = activity;
        this.dialog = commonDialog;
    }
}
