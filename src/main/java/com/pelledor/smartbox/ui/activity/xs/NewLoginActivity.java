/*
 * Collects an account, a password and a channel and submits them, with the device code saved under
 * the "deviceCode" key, through the bindXinSheng request. initData only styles the screen.
 * onViewClicked sends the login button to bind(), which validates the fields, shows a loading
 * dialog, subscribes, and closes the activity when the server returns a non-null result.
 */
package com.pelledor.smartbox.ui.activity.xs;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.KVUtil;
import com.fy.baselibrary.utils.notify.Toasty;
import com.google.android.material.textfield.TextInputEditText;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.request.NetDialog;

import java.io.UnsupportedEncodingException;

public class NewLoginActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.tet_phone)
    TextInputEditText tetPhone;
    @BindView(R.id.tet_pwd)
    TextInputEditText tetPwd;
    @BindView(R.id.tet_chanel)
    TextInputEditText tetChanel;

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_new_login;
    }

    @StatusBar(statusColor = 2131100031, navColor = 2131100031)
    @Override
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true,true);
        tv_title.setText("新生智能");
        Rl_base_bg.setBackgroundResource(R.color.white);
    }

    /**
     * Cancel goes through onBackPressed, so it runs whatever back handling the activity chain
     * defines; the back icon calls finish() directly.
     */
    @OnClick({R.id.mb_cancel, R.id.mb_login, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mb_cancel:
                onBackPressed();
                break;
            case R.id.mb_login:
                bind();
                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /**
     * Checks account, then password, then channel, and stops at the first empty one, so each tap
     * gives at most one toast. TextUtils.isEmpty tests only for zero length, so a field holding
     * just spaces passes and is sent as typed.
     */
    private void bind(){
        String phone = tetPhone.getText().toString();
        String pwd = tetPwd.getText().toString();
        String chanel = tetChanel.getText().toString();
        if (TextUtils.isEmpty(phone)){
            Toasty.toastMsg("账号不能为空",false);
            return;
        }

        if (TextUtils.isEmpty(pwd)){
            Toasty.toastMsg("密码不能为空",false);
            return;
        }

        if (TextUtils.isEmpty(chanel)){
            Toasty.toastMsg("通道不能为空",false);
            return;
        }

        // The loading dialog is built here and handed to NetCallBack; this method never shows or
        // dismisses it itself.
        IProgressDialog dialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        // The device code is read from key-value storage on each tap, not captured once in
        // initData.
        RequestUtils.create(ApiService.class)
                .bindXinSheng(phone,pwd,chanel, KVUtil.getKVSaveStr("deviceCode"))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>(dialog) {
                    @Override
                    protected void onSuccess(Object result) throws UnsupportedEncodingException {
                        // A null result ends quietly: no toast, and the screen stays open.
                        if (result!=null){
                            Toasty.toastMsg("绑定成功",false);
                            NewLoginActivity.this.finish();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The base callback's error handling runs before the message is toasted.
                        super.onError(e);
                        Toasty.toastMsg(e.getMessage(),false);
                    }
                });
    }
}
