/*
 * Presents a sign-in screen where the user enters a phone number, requests an SMS code and logs
 * in, with both buttons gated on field contents, the agreement checkbox and a 60-second resend
 * countdown. The two TextWatchers and onCheckedChanged switch the buttons' clickability and
 * background, and onClick validates the input again before calling getValidateCode or getLogin
 * through ApiService. A successful code request sets counting and starts TimeCount, whose onFinish
 * clears the flag, and the number watcher reads it. A successful login stores the returned session
 * fields in KVUtil and routes to the scan, profile or main screen. Until the "SHOW_PRIVACY" flag
 * is saved, a chain of privacy dialogs runs on entry.
 */
package com.pelledor.smartbox.ui.activity.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.base.dialog.CommonDialog;
import com.fy.baselibrary.base.dialog.DialogConvertListener;
import com.fy.baselibrary.base.dialog.NiceDialog;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.DeviceUtils;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.KVUtil;
import com.fy.baselibrary.utils.Validator;
import com.fy.baselibrary.utils.drawable.ShapeBuilder;
import com.fy.baselibrary.utils.notify.Toasty;
import com.hyphenate.chat.EMClient;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.LoginBean;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.request.NetDialog;
import com.pelledor.smartbox.service.ChatService;
import com.pelledor.smartbox.ui.activity.MainActivity;
import com.pelledor.smartbox.ui.activity.iot.AddressConfigActivity;
import com.pelledor.smartbox.utils.PermissionVerfiy;
import com.pelledor.smartbox.utils.Utils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements IBaseActivity, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * A tick interval of one second and a total of 60 seconds give onTick whole-second labels,
     * because it divides by 1000 with integer division.
     */
    private static final long COUNT_DOWN_INTERVAL = 1000;
    private static final long MILLIS_IN_FUTURE = 60000;
    @BindView(R.id.bt_login_code)
    Button bt_login_code;

    @BindView(R.id.bt_login_bind)
    Button bt_login_bind;

    @BindView(R.id.et_login_num)
    EditText et_login_num;

    @BindView(R.id.et_login_code)
    EditText et_login_code;

    @BindView(R.id.tv_login_read)
    TextView tv_login_read;

    @BindView(R.id.tv_login_read2)
    TextView tvLoginRead2;

    @BindView(R.id.cb_login)
    CheckBox cb_login;

    /**
     * Loaded in initData; while it is false, the privacy dialog opens when initData finishes.
     */
    private boolean hadShowPrivacy = false;
    /**
     * Created lazily on the first showPermissionDialog call and reused after that.
     */
    private PermissionVerfiy permissionVerfiy;
    /**
     * The read and write storage permissions that are requested after the user accepts the privacy
     * dialog.
     */
    protected final static String[] XIAOMIPERMISSION = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Does not call super, so Back sends the app to the desktop through JumpUtils.backDesktop
     * instead of finishing the login screen.
     */
    @Override
    public void onBackPressed() {
        JumpUtils.backDesktop(this);
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_login;
    }

    /**
     * An inner class so that it can update bt_login_code and the counting flag of the enclosing
     * activity.
     */
    class TimeCount extends CountDownTimer {
        //总时间  毫秒    每秒时间（毫秒）
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Each tick disables the button again and relabels it, e.g. 45000 ms left gives "45秒后重试".
         * The null check skips the update once the bound button field has been cleared.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (bt_login_code != null) {
                bt_login_code.setClickable(false);
                String text = millisUntilFinished / 1000 + "秒后重试";
                bt_login_code.setText(text);
                bt_login_code.setBackgroundResource(R.drawable.button_login_style_down);
            }
        }

        /**
         * Clears counting before re-enabling the button, so the next edit of the number field can
         * enable it again. The button is re-enabled here without checking the number's length.
         */
        @Override
        public void onFinish() {
            counting = false;
            if (bt_login_code != null) {
                bt_login_code.setText(R.string.get_verification_code);
                bt_login_code.setClickable(true);
                bt_login_code.setBackgroundResource(R.drawable.button_login_style_up);
            }
        }
    }

    /**
     * Created once in initData, started only after a successful code request, and cancelled in
     * onDestroy.
     */
    private TimeCount timeCount;
    /**
     * True from a successful code request until TimeCount.onFinish. While it is set, the number
     * watcher keeps the code button disabled.
     */
    private boolean counting;

    /**
     * Both buttons start unclickable, and only the watchers and the checkbox listener set up below
     * can enable them. The annotation's numeric arguments are passed through as written.
     */
    @Override
    @StatusBar(applyNav = false, statusColor = 2131099946, navColor = 2131100031, statusOrNavModel = 1)
    public void initData(Activity activity, Bundle savedInstanceState) {
        hadShowPrivacy = KVUtil.getKVSaveBoolean("SHOW_PRIVACY");
        StatusBarContentColor.setStatusTextColor(this, true, true);
        timeCount = new TimeCount(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
        cb_login.setOnCheckedChangeListener(this);
        tv_login_read.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_login_read.getPaint().setAntiAlias(true);
        tvLoginRead2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvLoginRead2.getPaint().setAntiAlias(true);
        bt_login_code.setClickable(false);
        bt_login_bind.setClickable(false);

        // Any "relogin" extra other than -1 signs the chat client out if it was logged in before,
        // then shows the re-login tip.
        if (getIntent().getIntExtra("relogin", -1) != -1) {
            if (EMClient.getInstance().isLoggedInBefore()) {
                EMClient.getInstance().logout(false);
            }
            Toasty.toastMsg( getString(R.string.relogin_tip),false);
        }

        et_login_code.setHintTextColor(getResources().getColor(R.color.gray_pressed));
        et_login_num.setHintTextColor(getResources().getColor(R.color.gray_pressed));

        et_login_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String num = et_login_num.getText().toString();
                // Exactly 11 characters enables the code button unless a countdown is running.
                // The number's format is only checked on click, by Validator.isMobile.
                if (num.length() == 11 && !counting) {
                    bt_login_code.setClickable(true);
                    bt_login_code.setBackgroundResource(R.drawable.button_login_style_up);
                } else {
                    bt_login_code.setClickable(false);
                    bt_login_code.setBackgroundResource(R.drawable.button_login_style_down);
                }
            }
        });

        // Enables the bind button only when the code field is non-empty and the agreement box is
        // checked. This watcher does not look at the number field.
        et_login_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String code = et_login_code.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    bt_login_bind.setClickable(false);
                    bt_login_bind.setBackgroundResource(R.drawable.button_login_style_down);
                } else {
                    if (cb_login.isChecked()) {
                        bt_login_bind.setClickable(true);
                        bt_login_bind.setBackgroundResource(R.drawable.button_login_style_up);
                    } else {
                        bt_login_bind.setClickable(false);
                        bt_login_bind.setBackgroundResource(R.drawable.button_login_style_down);
                    }
                }
            }
        });
        // Runs last, so the dialog opens over a screen whose listeners are already set up.
        if (!hadShowPrivacy)
            showPrivacy();
    }

    /**
     * Handles the two buttons and the two underlined links. The buttons check their input again
     * here, because their clickability depends only on text length and emptiness.
     */
    @OnClick({R.id.bt_login_code, R.id.bt_login_bind, R.id.tv_login_read, R.id.tv_login_read2})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // An empty trimmed number gives one toast and a number rejected by Validator.isMobile
            // gives another. Only input that passes both reaches getValidateCode.
            case R.id.bt_login_code: {
                if (et_login_num.getText().toString().trim().isEmpty()) {
                    Toasty.toastMsg( getString(R.string.phone_number_enter),false);
                    return;
                }
                if (!Validator.isMobile(et_login_num.getText().toString().trim())) {
                    Toasty.toastMsg( getString(R.string.please_enter_phone_number),false);
                    return;
                }
                getValidateCode(et_login_num.getText().toString().trim());
            }
            break;
            // The checks run in order (number empty, number format, code empty, box unchecked),
            // and the first one that fails shows its toast and returns.
            case R.id.bt_login_bind: {
                if (et_login_num.getText().toString().trim().isEmpty()) {
                    Toasty.toastMsg( getString(R.string.phone_number_enter),false);
                    return;
                }
                if (!Validator.isMobile(et_login_num.getText().toString().trim())) {
                    Toasty.toastMsg( getString(R.string.please_enter_phone_number),false);
                    return;
                }
                if (et_login_code.getText().toString().trim().isEmpty()) {
                    Toasty.toastMsg( getString(R.string.verification_code_cannot_empty),false);
                    return;
                }
                if (!cb_login.isChecked()) {
                    Toasty.toastMsg( getString(R.string.please_check_agreement),false);
                    return;
                }
                String phone = et_login_num.getText().toString().trim();
                String code = et_login_code.getText().toString().trim();
                // From API 23, login goes ahead only if the app may draw overlays. On devices
                // whose make equals "vivo", Utils.getFloatPermissionStatus is called first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //如果是vivo 检测悬浮窗权限
                    if (DeviceUtils.getDeviceMake().equals("vivo")) {
                        Utils.getFloatPermissionStatus(this);
                    }
                    if (!Settings.canDrawOverlays(getApplicationContext())) {
                        // No login is attempted on this path. The user has to tap the bind button
                        // again after granting the permission.
                        NiceDialog.init().setLayoutId(R.layout.dialog_user).setDialogConvertListener(new DialogConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, final CommonDialog dialog) {
                                ShapeBuilder.create().solid(R.color.white).stroke(2, R.color.stroke).radius(24).setBackBg(holder.getView(R.id.user_layout));
                                holder.setText(R.id.tv_user_context, R.string.floating_window);
                                //确定
                                holder.setText(R.id.tv_confirm, R.string.ok);
                                // Confirm starts the permission flow through
                                // Utils.applyCommonPermission and closes the dialog. Cancel only
                                // closes it.
                                holder.setOnClickListener(R.id.tv_confirm, v -> {
                                    Utils.applyCommonPermission(LoginActivity.this);
                                    dialog.dismiss(false);
                                });
                                //取消
                                holder.setText(R.id.tv_cancel, R.string.cancel);
                                holder.setOnClickListener(R.id.tv_cancel, v -> {
                                    dialog.dismiss(false);
                                });
                            }
                        }).setHide(true).setWidthPercent(80).show(getSupportFragmentManager());
                    } else {
                        // The device type is always sent as "0", and the device name comes from
                        // DeviceUtils.getSystemModel.
                        getLogin(phone, code, DeviceUtils.getSystemModel(), "0");
                    }
                } else {
                    // Below API 23 the overlay check is skipped and login is requested directly.
                    getLogin(phone, code, DeviceUtils.getSystemModel(), "0");
                }

            }
            break;
            // Both links open the agreement and privacy pages in the web screen started by
            // AddressConfigActivity.startWebActivity.
            case R.id.tv_login_read:
                AddressConfigActivity.startWebActivity(this, "http://h5.vendor.example/health_screen/app/user/agreement.html", "");
                break;

            case R.id.tv_login_read2:
                AddressConfigActivity.startWebActivity(this, "http://h5.vendor.example/health_screen/app/user/privacy.html", "");
                break;
            default:
                break;
        }
    }


    /**
     * Checking the box enables bind only if both the number and code fields are non-empty, e.g. a
     * filled number with an empty code stays disabled. Unchecking always disables it.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (TextUtils.isEmpty(et_login_num.getText()) || TextUtils.isEmpty(et_login_code.getText())) {
                bt_login_bind.setClickable(false);
                bt_login_bind.setBackgroundResource(R.drawable.button_login_style_down);
            } else {
                bt_login_bind.setClickable(true);
                bt_login_bind.setBackgroundResource(R.drawable.button_login_style_up);
            }

        } else {
            bt_login_bind.setClickable(false);
            bt_login_bind.setBackgroundResource(R.drawable.button_login_style_down);
        }
    }

    /**
     * Accepting saves "SHOW_PRIVACY" and moves on to the storage permission request. Declining
     * opens showProtectDialog as a second prompt.
     */
    private void showPrivacy() {
        NiceDialog.init().setLayoutId(R.layout.dialog_privacy).setDialogConvertListener(new DialogConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final CommonDialog dialog) {
                ShapeBuilder.create().solid(R.color.white).stroke(2, R.color.stroke).radius(24).setBackBg(holder.getView(R.id.user_layout));
                showAppend((TextView) holder.getView(R.id.tv_user_content));
                //确定
                holder.setOnClickListener(R.id.tv_confirm, v -> {
                    dialog.dismiss(false);
                    KVUtil.saveBooleanToKV("SHOW_PRIVACY", true);
                    showPermissionDialog();
                });
                //取消
                holder.setOnClickListener(R.id.tv_cancel, v -> {
                    dialog.dismiss(false);
                    showProtectDialog();
                });
            }
        }).setHide(false).setWidthPercent(80).show(getSupportFragmentManager());
    }

    /**
     * 权限的设置，告诉用户需要什么权限
     */
    private void showPermissionDialog() {
        // The listener callbacks are empty, so the flow continues the same way whether the user
        // grants or refuses.
        if (permissionVerfiy == null) {
            permissionVerfiy = new PermissionVerfiy(LoginActivity.this);
        }

        // verify runs only when permissionCheck returns true for XIAOMIPERMISSION.
        if (permissionVerfiy.permissionCheck(XIAOMIPERMISSION)) {
            permissionVerfiy.verify(new PermissionVerfiy.onPermissionListener() {
                @Override
                public void onPermissionListener() {

                }

                @Override
                public void onPermissionRefuse() {

                }
            }, XIAOMIPERMISSION);
        }
    }

    /**
     * 弹出隐私保护
     */
    private void showProtectDialog() {
        // Confirm saves "SHOW_PRIVACY" without asking for storage permission. Cancel finishes the
        // activity, so the user cannot reach the login form without accepting.
        NiceDialog.init().setLayoutId(R.layout.dialog_privacy_protect).setDialogConvertListener(new DialogConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final CommonDialog dialog) {
                ShapeBuilder.create().solid(R.color.white).stroke(2, R.color.stroke).radius(24).setBackBg(holder.getView(R.id.user_layout));
                holder.setOnClickListener(R.id.tv_confirm, v -> {
                    dialog.dismiss(false);
                    KVUtil.saveBooleanToKV("SHOW_PRIVACY", true);
                });
                holder.setOnClickListener(R.id.tv_cancel, v -> {
                    dialog.dismiss(false);
                    finish();
                });
            }
        }).setHide(false).setWidthPercent(80).show(getSupportFragmentManager());
    }

    /**
     * Builds the agreement and privacy links as tappable blue text and appends them after the text
     * the dialog view already holds.
     */
    private void showAppend(TextView view) {
        SpannableStringBuilder head = new SpannableStringBuilder();
        SpannableStringBuilder userBuild = new SpannableStringBuilder();
        SpannableStringBuilder privacyBuild = new SpannableStringBuilder();
        userBuild.append(getString(R.string.login_read));
        // The empty updateDrawState replaces the default link styling, so the appearance comes
        // only from the ForegroundColorSpan added next.
        userBuild.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                //去除下划线
            }

            @Override
            public void onClick(View widget) {
                AddressConfigActivity.startWebActivity(LoginActivity.this, "http://h5.vendor.example/health_screen/app/user/agreement.html", "");
            }
        }, 0, userBuild.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each span covers the whole segment, from 0 to its length, and is exclusive at both ends,
        // so text appended later does not take on the style.
        userBuild.setSpan(new ForegroundColorSpan(Color.BLUE), 0, userBuild.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyBuild.append(getString(R.string.login_read2));
        privacyBuild.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
            }

            @Override
            public void onClick(View widget) {
                AddressConfigActivity.startWebActivity(LoginActivity.this, "http://h5.vendor.example/health_screen/app/user/privacy.html", "");
            }
        }, 0, privacyBuild.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyBuild.setSpan(new ForegroundColorSpan(Color.BLUE), 0, privacyBuild.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The sentence-ending mark comes after both links and has no span, so tapping it does
        // nothing.
        head.append(userBuild).append(privacyBuild).append("。");
        // LinkMovementMethod is what lets the ClickableSpans receive taps. Without it the links
        // would render but not respond.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.append(head);
    }

    /**
     * Shows a loading dialog while the request runs and ties the call to the activity's lifecycle.
     * Only onSuccess is overridden here, so counting and the timer change only after a successful
     * response.
     */
    public void getValidateCode(String phone) {
        //默认网络的loading
        IProgressDialog progress = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class)
                .getValidateCode(phone)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>(progress) {
                    @Override
                    protected void onSuccess(Object bean) {
                        counting = true;
                        timeCount.start();
                        Toasty.toastMsg( "验证码已发送",false);
                    }
                });
    }

    /**
     * Sends the phone number, code, device name and device type as a map keyed by the names the
     * login endpoint reads.
     */
    public void getLogin(String phone, String code, String deviceName, String deviceType) {
        //默认网络的loading
        IProgressDialog progress = new NetDialog().init(this).setDialogMsg(R.string.user_login);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("validateCode", code);
        map.put("deviceName", deviceName);
        map.put("deviceType", deviceType);
        RequestUtils.create(ApiService.class)
                .getLogin(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<LoginBean>(progress) {
                    @Override
                    protected void onSuccess(LoginBean bean) {
                        // The token, chat credentials, user id, admin value and phone number are
                        // stored in KVUtil for later screens.
                        KVUtil.saveStrToKV("LoginToken", bean.getToken());
                        KVUtil.saveStrToKV("EasemobId", bean.getEasemobId());
                        KVUtil.saveStrToKV("easemobPassword", bean.getEasemobPassword());
                        KVUtil.saveStrToKV("UId", bean.getUid());
                        KVUtil.saveIntToKV("admin", bean.getAdmin());
                        KVUtil.saveStrToKV("phone", bean.getPhone());
                        // fid is written only when the response carries one, so a previously
                        // stored value survives a null.
                        if (bean.getCurrentFid() != null) {
                            KVUtil.saveStrToKV("fid", bean.getCurrentFid());
                        }
                        // Tags crash reports with the phone number of the user who just signed in.
                        CrashReport.setUserId(bean.getPhone());
                        KVUtil.saveStrToKV("nickName", bean.getNickName());
                        KVUtil.saveStrToKV("coverImg", bean.getCoverImg());
                        KVUtil.saveStrToKV("deviceCode", bean.getCurrentDevice());
                        KVUtil.saveBooleanToKV("isBindDevice", bean.isBindDevice());
                        KVUtil.saveBooleanToKV("isProfile", bean.isProfile());
                        // The chat service starts only when a non-empty EasemobId came back.
                        if (!TextUtils.isEmpty(bean.getEasemobId()) && !TextUtils.isEmpty(bean.getEasemobId())) {
                            startService(new Intent(getApplicationContext(), ChatService.class));
                        }
                        //判断是否绑定设备
                        if (!bean.isBindDevice()) {
                            JumpUtils.jump(LoginActivity.this, ScanCodeActivity.class, null);
                        } else if (!bean.isProfile()) {
                            JumpUtils.jump(LoginActivity.this, PersonActivity.class, null);
                        } else {
                            JumpUtils.jump(LoginActivity.this, MainActivity.class, null);
                        }
                        finish();
                    }
                });
    }

    /**
     * While a view has focus, a touch that reaches the activity hides the soft keyboard and
     * returns that call's result without calling super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            return ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Cancelling stops further ticks from touching the button after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeCount.cancel();
    }

}
