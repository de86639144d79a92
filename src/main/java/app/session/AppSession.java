package app.session;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.ui2.CheckInfoDialogParams;

/**
 * The permission helper of one activity: the permissions last asked for, and the dialog that
 * explains that some are missing and leads to the app's system settings to grant them.
 */
public final class AppSession {
    public final Activity activity;
    public final CheckInfoDialogParams params = new CheckInfoDialogParams();
    public String[] permissions;

    public AppSession(Activity activity) {
        this.activity = activity;
        params.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(params.title)
                .setMessage(params.message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .show();
    }
}
