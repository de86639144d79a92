/*
 * Plain mutable holder for a dialog's activity, listener, title and message, filled in field by
 * field by its callers.
 */
package app.ui2;

import android.app.Activity;
import android.os.Build;

import app.dialog.DialogListener;

public final class CheckInfoDialogParams {
    public final static int DEFAULT_TYPE = 0; // 默认
    public DialogListener listener;
    public Activity activity;
    public String title;
    public String message;

    static {
        Build.MANUFACTURER.toLowerCase();
    }

    public CheckInfoDialogParams() {
    }
}
