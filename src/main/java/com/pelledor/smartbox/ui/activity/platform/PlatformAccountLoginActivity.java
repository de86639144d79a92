/*
 * Signs a user in to the platform account and forwards to DeviceAllListActivity. initData enables
 * the login button only while both fields hold text. It skips straight to the device list when a
 * token is stored and the application reports a logged-in state. onClick, wired through the
 * view-binding class, checks the trimmed fields before calling requestPlatformLogin. On success
 * that call stores the token under "platform_token", which the call-records list reads, stores the
 * account name, sets the login state and closes this screen.
 */
package com.pelledor.smartbox.ui.activity.platform;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.KVUtil;
import com.fy.baselibrary.utils.notify.Toasty;
import com.pelledor.smartbox.BaseApp;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;

import java.io.UnsupportedEncodingException;

public class PlatformAccountLoginActivity extends BaseActivity implements IBaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.et_paltform_account)
    AppCompatEditText etPaltformAccount;
    @BindView(R.id.et_paltform_pswd)
    AppCompatEditText etPlatformPswd;
    @BindView(R.id.btn_paltform_login)
    Button butPlatformLogin;

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_platform_login;
    }

    @StatusBar(navColor = 2131100031, statusColor = 2131100031)
    @Override
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true,true);
        tv_title.setText("账号登录");
        // The button starts unclickable; only the text watchers below can enable it.
        butPlatformLogin.setClickable(false);
        // Both watchers run the same check on both fields, so the button state reflects whichever
        // field changed last. The check uses untrimmed text, so spaces alone enable the button;
        // onClick catches that case with trimmed checks.
        etPaltformAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(etPlatformPswd.getText().toString()) && !TextUtils.isEmpty(etPaltformAccount.getText().toString())) {
                    butPlatformLogin.setClickable(true);
                    butPlatformLogin.setBackgroundResource(R.drawable.button_login_style_up);
                } else {
                    butPlatformLogin.setClickable(false);
                    butPlatformLogin.setBackgroundResource(R.drawable.button_login_style_down);
                }
            }

        });
        etPlatformPswd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(etPaltformAccount.getText().toString()) && !TextUtils.isEmpty(etPlatformPswd.getText().toString())) {
                    butPlatformLogin.setClickable(true);
                    butPlatformLogin.setBackgroundResource(R.drawable.button_login_style_up);
                } else {
                    butPlatformLogin.setClickable(false);
                    butPlatformLogin.setBackgroundResource(R.drawable.button_login_style_down);
                }
            }

        });
        // A stored token is not enough on its own. The application state must also be true, which
        // requestPlatformLogin sets on success.
        String token = KVUtil.getKVSaveStr("platform_token");
        boolean isLoginPlatform = BaseApp.getApplication().getPlatformLoginState();
        if (!TextUtils.isEmpty(token) && isLoginPlatform) {
            JumpUtils.jump(this, DeviceAllListActivity.class, null);
            // Finishing removes the login screen, so going back from the device list does not
            // return here.
            finish();
        }
    }

    @OnClick({R.id.btn_paltform_login,R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_paltform_login:
                // Each empty trimmed field shows a toast and returns before any request is sent.
                if (etPaltformAccount.getText().toString().trim().isEmpty()) {
                    Toasty.toastMsg("账号不能为空", false);
                    return;
                }
                if (etPlatformPswd.getText().toString().trim().isEmpty()) {
                    Toasty.toastMsg("密码不能为空", false);
                    return;
                }
                requestPlatformLogin();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void requestPlatformLogin() {
        // The trimmed values are the ones sent to the server.
        String account = etPaltformAccount.getText().toString().trim();
        String pswd = etPlatformPswd.getText().toString().trim();
        Log.i("glc","登录平台账号 acctount="+account);
        RequestUtils.create(ApiService.class)
                .platformLogin(account, pswd)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<PlatformLoginModel>() {
                    @Override
                    protected void onSuccess(PlatformLoginModel model) throws UnsupportedEncodingException {
                        try {
                            Log.i("glc", "onSuccess");
                            // The login state, the token and the account name are all written
                            // before navigation.
                            BaseApp.getApplication().setPlatformLoginState(true);
                            KVUtil.saveStrToKV("platform_token", model.accessToken);
                            // The typed account is stored when the response username is null or
                            // empty.
                            KVUtil.saveStrToKV("platform_account", TextUtils.isEmpty(model.username) ? account : model.username);

                            JumpUtils.jump(PlatformAccountLoginActivity.this, DeviceAllListActivity.class,null);
                            PlatformAccountLoginActivity.this.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toasty.toastMsg("登录失败", false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasty.toastMsg("账号或密码错误", false);
                    }
                });
    }
}
