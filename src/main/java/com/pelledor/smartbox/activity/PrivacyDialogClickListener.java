/*
 * Handles the buttons of the privacy dialogs shown by SplashActivity, chosen by the action code.
 * Codes 0 and 2 accept: they close the dialog, store the SHOW_PRIVACY flag, start third-party SDKs
 * through WatchBleManager with the application instance, and then continue navigation with
 * realJump. Code 1 closes the dialog and shows the protect dialog. Any other code closes it and
 * finishes the splash activity.
 */
package com.pelledor.smartbox.activity;

import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.pelledor.baselibrary.ui.dialog.CommonDialog;
import com.pelledor.smartbox.BaseApp;
import com.pelledor.smartbox.bluetooth.WatchBleManager;

import com.fy.baselibrary.utils.KVUtil;

public final class PrivacyDialogClickListener implements View.OnClickListener {

    public final int action;

    public final CommonDialog dialog;

    public final SplashActivity activity;

    public PrivacyDialogClickListener(CommonDialog commonDialog, SplashActivity splashActivity, int i) {
        this.action = i;
        this.dialog = commonDialog;
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.dialog.dismissDialog();
                // The flag is written before the SDKs start, so the write has already happened
                // even if their setup throws.
                KVUtil.putBoolean("SHOW_PRIVACY", true);
                BaseApp app = BaseApp.instance;
                // Throws if the application instance isn't set yet, which stops before SDK setup
                // and realJump.
                Intrinsics.checkNotNull(app);
                Log.i("BaseApp", "init third-party SDKs after privacy agreement");
                WatchBleManager.initThirdPartySdks(app);
                this.activity.realJump();
                break;
            }
            case 1:
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.dialog.dismissDialog();
                // This path stores no flag and starts no SDKs.
                this.activity.showProtectDialog();
                break;
            case 2: {
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.dialog.dismissDialog();
                KVUtil.putBoolean("SHOW_PRIVACY", true);
                BaseApp app = BaseApp.instance;
                Intrinsics.checkNotNull(app);
                Log.i("BaseApp", "init third-party SDKs after privacy agreement");
                WatchBleManager.initThirdPartySdks(app);
                this.activity.realJump();
                break;
            }
            default:
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.dialog.dismissDialog();
                // Declining also stores no flag.
                this.activity.finish();
                break;
        }
    }
}
