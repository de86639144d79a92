/*
 * Requests runtime permissions through RxPermissions and maps the combined result onto a
 * two-method listener. When the user has blocked further prompts, it shows a PermissionChecker
 * dialog instead. The permission set defaults to the camera and is replaced by whatever was last
 * passed to verify, so later no-argument calls use that set. The dialog's title and message are
 * loaded from string resources once, in the constructor.
 */
package com.pelledor.smartbox.utils;

import android.Manifest;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.pelledor.smartbox.R;
import com.pelledor.smartbox.utils.permission.PermissionChecker;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionVerfiy {
    /**
     * Shared by the no-argument permissionCheck and verify; overwritten on each verify call.
     */
    private String[] mPermissionAars = new String[]{Manifest.permission.CAMERA};
    private FragmentActivity mActivity;
    private PermissionChecker permissionChecker;

    public PermissionVerfiy(FragmentActivity activity) {
        mActivity = activity;
        permissionChecker = new PermissionChecker(activity);
        permissionChecker.setTitle(mActivity.getString(R.string.check_info_title));
        permissionChecker.setMessage(mActivity.getString(R.string.check_info_message));
    }

    public boolean permissionCheck() {
        // Returns whatever PermissionChecker.isLackPermissions reports for the current set,
        // without prompting the user.
        return permissionChecker.isLackPermissions(mPermissionAars);
    }

    public boolean permissionCheck(String... permissions) {
        return permissionChecker.isLackPermissions(permissions);
    }

    public void verify(onPermissionListener onPermissionListener) {
        verify(onPermissionListener, mPermissionAars);
    }

    public void verify(onPermissionListener onPermissionListener, String... permissions) {
        // Stores the set so a later permissionCheck() with no arguments checks the same
        // permissions.
        mPermissionAars = permissions;
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        // requestEachCombined emits one Permission for the whole set: granted only when all are
        // granted, and a rationale flag when any was denied without "never ask again".
        rxPermissions.requestEachCombined(mPermissionAars)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            onPermissionListener.onPermissionListener();
                            Log.i("glc", "permissionVerify: 同意===");
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            Log.i("glc", "permissionVerify: 拒绝===");
                            // The listener must be non-null; it is called without a check in both
                            // branches.
                            onPermissionListener.onPermissionRefuse();
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            permissionChecker.showDialog();
                            Log.i("glc", "permissionVerify: 禁用===");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    public interface onPermissionListener {
        void onPermissionListener();

        void onPermissionRefuse();
    }

}
