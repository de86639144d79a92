package com.pelledor.smartbox.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission helper of the older screens (StartUpActivity, PermissionVerfiy): checks which of a set
 * of permissions are missing, asks for them (request code 0) and, after a refusal, shows a dialog
 * (title/message) that leads to the app's settings page.
 */
public class PermissionChecker {
    private final Activity activity;
    private String title;
    private String message;
    private String[] permissions = new String[0];

    public PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** True when any of the given permissions is not granted; remembers them for requestPermissions(). */
    public boolean isLackPermissions(String[] permissions) {
        this.permissions = permissions;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public void requestPermissions() {
        ActivityCompat.requestPermissions(activity, permissions, 0);
    }

    public boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void showDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()))))
                .show();
    }
}
