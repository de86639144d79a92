/*
 * Launch screen that picks the first screen from saved state and, on most devices, makes sure the
 * permissions in PERMISSIONS are granted first. initData prepares the PermissionChecker and hands
 * the launching intent to PushManager. onStart then takes one of three paths by device: the exact
 * model "vivoX9" routes at once, Xiaomi and Redmi brands route after two seconds without a
 * permission check, and other devices go through hideLoadView. When permissions are missing they
 * are requested, and routing resumes in onRequestPermissionsResult. Pending timers are held in
 * routeDisposable and disposed in onStop.
 */
package com.pelledor.smartbox.ui.activity.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.base.dialog.CommonDialog;
import com.fy.baselibrary.base.dialog.DialogConvertListener;
import com.fy.baselibrary.base.dialog.NiceDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.DeviceUtils;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.KVUtil;
import com.stormor.push.PushManager;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.ui.activity.MainActivity;
import com.pelledor.smartbox.utils.permission.PermissionChecker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class StartUpActivity extends BaseActivity implements IBaseActivity {
    /**
     * The full set checked before routing and requested when any is missing; the same array is
     * passed to every isLackPermissions check.
     */
    protected static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };
    protected PermissionChecker permissionChecker;
    /**
     * Holds the latest two-second timer so onStop can cancel it; each new timer replaces the
     * reference.
     */
    private Disposable routeDisposable;

    @Override
    @StatusBar(navColor = 2131100031, statusColor = 2131099946, statusOrNavModel = 1)
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, false, true);
        permissionChecker = new PermissionChecker(this);
        permissionChecker.setTitle(getString(R.string.check_info_title));
        permissionChecker.setMessage(getString(R.string.check_info_message));
        // Passes the launching intent to PushManager; onNewIntent updates it when an existing
        // instance receives a new intent.
        PushManager.getInstance().setLauncherIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushManager.getInstance().setLauncherIntent(intent);
    }

    private void toActivity() {
        // Waits two seconds on an io-thread timer, then routes on the main thread because routing
        // starts activities and finishes this one.
        routeDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Without the saved SHOW_PRIVACY flag the user goes to LoginActivity, whatever
                    // the other saved values are.
                    if (!KVUtil.getKVSaveBoolean("SHOW_PRIVACY")) {
                        JumpUtils.jump(this, LoginActivity.class, null);
                        finish();
                    } else {
                        //获取设备绑定状态
                        boolean kvIsBindDevice = KVUtil.getKVSaveBoolean("isBindDevice");
                        //获取个性化状态
                        boolean isProfile = KVUtil.getKVSaveBoolean("isProfile");
                        //登录TOKEN
                        String loginToken = KVUtil.getKVSaveStr("LoginToken");
                        KVUtil.getKVSaveStr("EasemobId");
                        // Checks run in this order and the first failing one wins: a non-empty
                        // token with isBindDevice true and isProfile false leads to
                        // PersonActivity, while an empty token leads to LoginActivity even if the
                        // device is bound.
                        if (loginToken.isEmpty()) {
                            JumpUtils.jump(this, LoginActivity.class, null);
                        } else if (!kvIsBindDevice) {
                            JumpUtils.jump(this, ScanCodeActivity.class, null);
                        } else if (!isProfile) {
                            JumpUtils.jump(this, PersonActivity.class, null);
                        } else {
                            JumpUtils.jump(this, MainActivity.class, null);
                        }
                        // finish runs after every branch, so the launch screen is not left under
                        // the chosen screen.
                        finish();
                    }
                });
    }

    private void hideLoadView() {
        // With a permission missing, the timer only triggers the request and routing waits for
        // onRequestPermissionsResult; with none missing, the same routing as in toActivity runs
        // after two seconds.
        if (permissionChecker.isLackPermissions(PERMISSIONS)) {
            routeDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> onPermission());
        } else {
            routeDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (!KVUtil.getKVSaveBoolean("SHOW_PRIVACY")) {
                            JumpUtils.jump(this, LoginActivity.class, null);
                            finish();
                        } else {
                            //获取设备绑定状态
                            boolean kvIsBindDevice = KVUtil.getKVSaveBoolean("isBindDevice");
                            //获取个性化状态
                            boolean isProfile = KVUtil.getKVSaveBoolean("isProfile");
                            //登录TOKEN
                            String loginToken = KVUtil.getKVSaveStr("LoginToken");
                            KVUtil.getKVSaveStr("EasemobId");
                            if (loginToken.isEmpty()) {
                                JumpUtils.jump(this, LoginActivity.class, null);
                            } else if (!kvIsBindDevice) {
                                JumpUtils.jump(this, ScanCodeActivity.class, null);
                            } else if (!isProfile) {
                                JumpUtils.jump(this, PersonActivity.class, null);
                            } else {
                                JumpUtils.jump(this, MainActivity.class, null);
                            }
                            finish();
                        }
                    });
        }
    }

    protected void isLackPermissions() {
        if (permissionChecker.isLackPermissions(PERMISSIONS)) {
            // Shows an explanation dialog first; its positive button requests the permissions and
            // then dismisses the dialog.
            NiceDialog.init()
                    .setLayoutId(R.layout.dialog_permission)
                    .setDialogConvertListener(new DialogConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, CommonDialog dialog) {
                            holder.setOnClickListener(R.id.positiveButton, v -> {
                                onPermission();
                                dialog.dismiss(false);
                            });
                        }
                    })
                    .setHide(true)
                    .setWidthPixels(30)
                    .setWidthPercent(80)
                    .show(getSupportFragmentManager());
        }
    }

    protected void onPermission() {
        // Requests only when something is still missing, so a call when all are granted does
        // nothing.
        if (permissionChecker.isLackPermissions(PERMISSIONS)) {
            permissionChecker.requestPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled; any other code is ignored.
        switch (requestCode) {
            case 0:
                // Routing here happens only when every requested permission was granted; otherwise
                // the checker's dialog is shown and this screen stays.
                if (permissionChecker.hasAllPermissionsGranted(grantResults)) {
                    if (!KVUtil.getKVSaveBoolean("SHOW_PRIVACY")) {
                        JumpUtils.jump(this, LoginActivity.class, null);
                        finish();
                    } else {
                        //获取设备绑定状态
                        boolean kvIsBindDevice = KVUtil.getKVSaveBoolean("isBindDevice");
                        //获取个性化状态
                        boolean isProfile = KVUtil.getKVSaveBoolean("isProfile");
                        //登录TOKEN
                        String loginToken = KVUtil.getKVSaveStr("LoginToken");
                        if (loginToken.isEmpty()) {
                            JumpUtils.jump(this, LoginActivity.class, null);
                        } else if (!kvIsBindDevice) {
                            JumpUtils.jump(this, ScanCodeActivity.class, null);
                        } else if (!isProfile) {
                            JumpUtils.jump(this, PersonActivity.class, null);
                        } else {
                            JumpUtils.jump(this, MainActivity.class, null);
                        }
                        finish();
                        // Called right after finish so the switch to the next screen fades instead
                        // of using the default animation.
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                } else {
                    // 如果没有权限, 弹出提示
                    permissionChecker.showDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        String systemModel = DeviceUtils.getSystemModel();
        // On this exact model, routing runs synchronously with no delay, no SHOW_PRIVACY check and
        // no permission check.
        if (systemModel.equals("vivoX9")) {
            //获取设备绑定状态
            boolean kvIsBindDevice = KVUtil.getKVSaveBoolean("isBindDevice");
            //获取个性化状态
            boolean isProfile = KVUtil.getKVSaveBoolean("isProfile");
            //登录TOKEN
            String loginToken = KVUtil.getKVSaveStr("LoginToken");
            KVUtil.getKVSaveStr("EasemobId");
            if (loginToken.isEmpty()) {
                JumpUtils.jump(this, LoginActivity.class, null);
            }else if (!kvIsBindDevice) {
                JumpUtils.jump(this, ScanCodeActivity.class, null);
            } else if (!isProfile) {
                JumpUtils.jump(this, PersonActivity.class, null);
            } else {
                JumpUtils.jump(this, MainActivity.class, null);
            }
            finish();
        } else {
            // Upper-casing with Locale.ROOT makes the match independent of case and of the device
            // language; for example "Redmi" becomes "REDMI".
            String brand = Build.BRAND.toUpperCase(Locale.ROOT);
            if (brand.contains("XIAOMI") || brand.contains("REDMI")) {
                toActivity();
            } else {
                hideLoadView();
            }
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Asks again for missing permissions when the activity returns from being stopped;
        // onStart, which follows, also schedules a new route.
        onPermission();
    }

    @Override
    public int setView() {
        return R.layout.activity_start_up;
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back closes the launch screen without routing anywhere.
        finish();
    }

    @Override
    protected void onStop() {
        // Disposing the pending timer keeps a route from firing while the activity is stopped;
        // onStart schedules a fresh one when it returns.
        if (routeDisposable != null) {
            routeDisposable.dispose();
            routeDisposable = null;
        }
        super.onStop();
    }
}
