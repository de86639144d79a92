/*
 * Wraps an activity for runtime permission work. It checks whether any listed permission is
 * denied, and it requests a batch through RxPermissions and reports the outcome to an
 * ActionCallback. The constructor also prepares an AppSession whose dialog parameters get the
 * check-info title and message. showCheckInfo builds its own session the same way and shows it at
 * once.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.session.AppSession;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.activity.ActionCallback;
import com.pelledor.smartbox.bluetooth.RingResponseCallback;
import com.tbruyelle.rxpermissions2.RxPermissions;

public final class PermissionRequester {
    public final FragmentActivity activity;
    public final AppSession permissionHelper;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
        // The params cast assumes the session's params object is a CheckInfoDialogParams; title
        // and message are filled in here so they are in place before any show.
        this.permissionHelper = new AppSession((Activity)activity);
        ((CheckInfoDialogParams) permissionHelper.params).title = activity.getString(R.string.check_info_title);
        ((CheckInfoDialogParams) permissionHelper.params).message = activity.getString(R.string.check_info_message);
    }

    public static void showCheckInfo(FragmentActivity activity) {
        // A new session is built on every call instead of reusing an instance's, so this works
        // without a PermissionRequester.
        AppSession permissionHelper = new AppSession((Activity)activity);
        ((CheckInfoDialogParams) permissionHelper.params).title = activity.getString(R.string.check_info_title);
        ((CheckInfoDialogParams) permissionHelper.params).message = activity.getString(R.string.check_info_message);

        permissionHelper.show();
    }


    /**
     * 判断是否缺少权限（缺少任何一个即返回true）
     */
    public boolean hasMissingPermission(String... permissions){
        AppSession helper = this.permissionHelper;
        // Records the checked permissions on the shared session as a side effect, even when the
        // loop returns early.
        helper.permissions = permissions;
        Context applicationContext = ((Activity) helper.activity).getApplicationContext();
        for (String permission : permissions) {
            // -1 is PackageManager.PERMISSION_DENIED. The loop stops at the first denied
            // permission, and an empty list returns false.
            if (ContextCompat.checkSelfPermission(applicationContext, permission) == -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 批量动态申请权限
     */
    public void requestPermissions(final ActionCallback cb, final boolean silenced, final String... permissions) {
        // Rejects null or empty input before any RxPermissions object is created.
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        // Both the result path and the error path report to cb, each receiving the silenced flag.
        // With silenced set, the tip shown while asking is dismissed once the answer is in.
        new RxPermissions(this.activity).request(permissions).subscribe(granted -> {
            if (silenced) {
                TipPopupHelper.dismiss();
            }
            // RxPermissions.request emits true only when every requested permission is granted,
            // and then cb.a runs; otherwise cb.b runs.
            if (granted) {
                cb.a();
            } else {
                cb.b();
            }
        }, new RingResponseCallback(cb, silenced));
    }
}
