/*
 * Runs one text-entry screen in four modes, picked by the integer "type" intent extra: binding a
 * device by its number, changing the user's own nickname on the server, editing a remark, or
 * editing a member nickname. The last two hand the text back to the caller. initData sets the
 * header, hint and prefilled text for the chosen mode and keeps it in the type field. onClick
 * reads the same field on each tap of tv_right to choose validation and action. The two server
 * paths show a progress dialog, tie the request to the activity lifecycle and finish the screen on
 * success.
 */
package com.pelledor.smartbox.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.ClickFilter;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.KVUtil;
import com.fy.baselibrary.utils.notify.Toasty;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.DeviceNumberBean;
import com.pelledor.smartbox.bean.UpdateUserInfoBean;
import com.pelledor.smartbox.dao.BaiDuEvent;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.request.NetDialog;
import com.pelledor.smartbox.ui.activity.login.PersonActivity;
import com.xw.repo.xedittext.XEditText;

/**
 * description：公用的填写界面
 */
public class PublicFillActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {

    /**
     * The only input, shared by every mode; most checks read its trimmed text, but getBindDevice
     * sends the raw text.
     */
    @BindView(R.id.edit_device_num)
    XEditText edit_device_num;
    /**
     * Holds the last trimmed text handed back to the caller under the key "trim" in modes 3 and 4.
     */
    private String mString;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    /**
     * Mode chosen in initData and read again in onClick; a value outside 1 to 4 leaves the header
     * as the layout defines it and makes tv_right taps do nothing.
     */
    private int type;

    @Override
    public int setView() {
        return R.layout.activity_public_fill;
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    @StatusBar(navColor = 2131100031, statusColor = 2131100031)
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this,true,true);
        Rl_base_bg.setBackgroundResource(R.color.white);
        // Defaults to 1, so a launch without a "type" extra opens device binding.
        type = getIntent().getIntExtra("type", 1);
        // Either extra may be absent and null; the selection calls below are guarded so length()
        // is never called on null.
        String nickname = getIntent().getStringExtra("nickname");
        String remark = getIntent().getStringExtra("remark");
        if (type == 1) {
            tv_title.setText("输入设备号");
            tv_right.setText("绑定");
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setTextColor(ContextCompat.getColor(this, R.color.blue));
            edit_device_num.setHint("输入设备号");
            // Modes 1 and 3 force plain text input; modes 2 and 4 keep the input type from the
            // layout.
            edit_device_num.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (type == 2) {
            tv_title.setText("修改昵称");
            tv_right.setText(R.string.save);
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setTextColor(ContextCompat.getColor(this, R.color.blue));
            edit_device_num.setHint("请输入昵称");
            edit_device_num.setText(nickname);
            // Puts the cursor after the prefilled nickname so typing appends to it.
            if (!TextUtils.isEmpty(nickname)) edit_device_num.setSelection(nickname.length());
        } else if (type == 3) {
            tv_title.setText("备注");
            tv_right.setText(R.string.save);
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setTextColor(ContextCompat.getColor(this, R.color.blue));
            edit_device_num.setText(remark);
            edit_device_num.setHint("提醒我喝水");
            if (!TextUtils.isEmpty(remark)) edit_device_num.setSelection(remark.length());
            edit_device_num.setInputType(InputType.TYPE_CLASS_TEXT);
        }else if (type == 4) {
            tv_title.setText("成员昵称");
            tv_right.setText(R.string.save);
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setTextColor(ContextCompat.getColor(this, R.color.blue));
            edit_device_num.setHint("请输入昵称");
            edit_device_num.setText(nickname);
            if (!TextUtils.isEmpty(nickname)) edit_device_num.setSelection(nickname.length());
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_right})
    @ClickFilter
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                if (type == 1) {
                    // Trimming first rejects whitespace-only input such as "  ", but the request
                    // itself still sends the untrimmed text.
                    if (edit_device_num.getText().toString().trim().isEmpty()) {
                        Toasty.toastMsg("设备号不能为空", false);
                    } else {
                            getBindDevice();
                    }
                } else if (type == 2) {
                    changeNickName();
                } else if (type == 3) {
                    // Remark mode has no checks, so an empty string is returned too.
                    mString = edit_device_num.getText().toString().trim();
                    Bundle extras = new Bundle();
                    extras.putString("trim", mString);
                    JumpUtils.jumpResult(PublicFillActivity.this, extras);
                }else if (type == 4) {
                    if (edit_device_num.getText().toString().trim().isEmpty()) {
                        Toasty.toastMsg("昵称不能为空", false);
                    } else {
                        // The length is counted after trimming: " a " becomes "a" (1 char) and is
                        // rejected, while "ab" passes. Unlike mode 2, this mode returns the text
                        // to the caller instead of saving it on the server.
                        if (edit_device_num.getText().toString().trim().length()<2){
                            Toasty.toastMsg("昵称太短了", false);
                        }else {
                            mString = edit_device_num.getText().toString().trim();
                            Bundle extras = new Bundle();
                            extras.putString("trim", mString);
                            JumpUtils.jumpResult(PublicFillActivity.this, extras);
                        }
                    }
                }
                break;
        }
    }

    @BaiDuEvent(paramId = "wd_xiugainicheng_dk", paramTag = "修改昵称_打开")
    private void changeNickName() {
        if (edit_device_num.getText().toString().trim().isEmpty()) {
            Toasty.toastMsg("昵称不能为空", false);
        } else {
            if (edit_device_num.getText().toString().trim().length() < 2) {
                Toasty.toastMsg("昵称太短了", false);
            } else {
                getNickName();
            }
        }
    }

    /**
     * Sends the device number with an empty second argument. handleResult runs before
     * bindToLifecycle, and the dialog is handed to NetCallBack, which owns showing and closing it.
     */
    public void getBindDevice() {
        IProgressDialog iProgressDialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class).getBindDevice(edit_device_num.getText().toString(),"")
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<DeviceNumberBean>(iProgressDialog) {

                    @Override
                    protected void onSuccess(DeviceNumberBean bean) {
                        // The returned code is stored under "deviceCode" before navigation, so the
                        // next screen can read it.
                        KVUtil.saveStrToKV("deviceCode", bean.getDeviceCode());
                        // If the "isProfile" flag is not stored as true, the user goes to
                        // PersonActivity; otherwise to MainActivity. This screen then finishes.
                        if (!KVUtil.getKVSaveBoolean("isProfile")){
                            JumpUtils.jump(PublicFillActivity.this, PersonActivity.class, null);
                        }else {
                            JumpUtils.jump(PublicFillActivity.this, MainActivity.class, null);
                        }
                        Toasty.toastMsg("设备绑定成功",false);
                        finish();
                    }
                });
    }

    /**
     * Sends a one-entry map with the trimmed text under "nickname". On success it only shows a
     * toast and finishes, with no result returned to the caller.
     */
    public void getNickName() {
        IProgressDialog iProgressDialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("nickname", edit_device_num.getText().toString().trim());
        RequestUtils.create(ApiService.class).getUpdateUserInfo(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<UpdateUserInfoBean>(iProgressDialog) {

                    @Override
                    protected void onSuccess(UpdateUserInfoBean bean) {
                        Toasty.toastMsg(getString(R.string.save_success), false);
                        finish();
                    }
                });
    }
}
