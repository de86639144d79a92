package com.pelledor.smartbox.activity;

import android.util.Log;
import android.view.View;

import com.pelledor.baselibrary.ui.dialog.CommonDialog;
import com.pelledor.smartbox.BaseApp;
import com.pelledor.smartbox.bluetooth.WatchBleManager;

import utils.CommonUtils;

/**
 * Codes 0 and 2 both accept: they store the flag, start the SDKs and continue. Code 1 shows the
 * protect dialog, and any other value finishes the activity.
 */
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
                checks.ArgumentChecks.checkNotNullParameter(this.dialog, "$dialog");
                checks.ArgumentChecks.checkNotNullParameter(this.activity, "this$0");
                this.dialog.dismissDialog();
                // The flag is stored before SDK init, so acceptance is recorded even if init
                // throws.
                CommonUtils.putBoolean("SHOW_PRIVACY", true);
                BaseApp app = BaseApp.instance;
                // BaseApp.instance must already be set when the dialog is clicked; otherwise this
                // check fails.
                checks.ArgumentChecks.checkNotNull(app);
                Log.i("BaseApp", "init third-party SDKs after privacy agreement");
                // Third-party SDKs start here, only after acceptance. realJump runs only once init
                // has returned.
                WatchBleManager.initThirdPartySdks(app);
                this.activity.realJump();
                break;
            }
            case 1:
                checks.ArgumentChecks.checkNotNullParameter(this.dialog, "$dialog");
                checks.ArgumentChecks.checkNotNullParameter(this.activity, "this$0");
                this.dialog.dismissDialog();
                this.activity.showProtectDialog();
                break;
            case 2: {
                checks.ArgumentChecks.checkNotNullParameter(this.dialog, "$dialog");
                checks.ArgumentChecks.checkNotNullParameter(this.activity, "this$0");
                this.dialog.dismissDialog();
                CommonUtils.putBoolean("SHOW_PRIVACY", true);
                BaseApp app = BaseApp.instance;
                checks.ArgumentChecks.checkNotNull(app);
                Log.i("BaseApp", "init third-party SDKs after privacy agreement");
                WatchBleManager.initThirdPartySdks(app);
                this.activity.realJump();
                break;
            }
            default:
                checks.ArgumentChecks.checkNotNullParameter(this.dialog, "$dialog");
                checks.ArgumentChecks.checkNotNullParameter(this.activity, "this$0");
                this.dialog.dismissDialog();
                // Declining finishes the activity without storing the flag.
                this.activity.finish();
                break;
        }
    }
}
