/*
 * Lets the user rename a device and report the new name back. initData reads the extras into
 * fields and into a request map whose keys depend on the platform type, then initView fills the
 * input field. On save, onClick checks the text and, for type "jd", also sends the rename through
 * the device control SDK; in every case it posts the map plus deviceName to the server. Only after
 * the server succeeds does it return the name to the caller with result code 100 and push it to
 * the shared device view model.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.notify.Toasty;
import com.google.android.material.textfield.TextInputEditText;
import com.jd.smartcloudmobilesdk.devicecontrol.DeviceControlManager;
import com.jd.smartcloudmobilesdk.net.ResponseCallback;
import com.pelledor.smartbox.Const;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.JdTemp;
import com.pelledor.smartbox.dao.DeviceViewModel;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;

public class EditNameActivity extends BaseActivity implements View.OnClickListener {

    private TextInputEditText et_device_name;
    private TextView tv_title;
    private TextView tv_right;
    private String name;
    private String type;
    private String feedId;
    /**
     * Request body for updateDeviceName. initData fills the platform keys and onClick adds
     * deviceName just before sending, so a repeated save overwrites only that one key.
     */
    private ArrayMap arrayMap=new ArrayMap();

    @StatusBar(statusColor = 2131100031, navColor = 2131100031)
    @Override
    public void initData(Activity activity, Bundle saveInstance) {
        StatusBarContentColor.setStatusTextColor(EditNameActivity.this, true, true);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            type = bundle.getString("type");
            // Any type other than "jd" takes the "ls" path, which identifies the device by agt and
            // me instead of a jd device id; feedId stays null there.
            if(type.equals("jd")) {
                 name=bundle.getString("name");
                 feedId=bundle.getString("feedId");
                 String deviceId=bundle.getString("deviceId");
                 arrayMap.put("platformType","jd");
                 arrayMap.put("jdDeviceId",deviceId);
            }else{
                 name=bundle.getString("name");
                 String agt=bundle.getString("agt");
                 String me=bundle.getString("me");
                 arrayMap.put("platformType","ls");
                 arrayMap.put("agt",agt);
                 arrayMap.put("me",me);
            }

        }
        // initView runs even without extras, but it needs name to be set because its length places
        // the cursor.
        initView();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        et_device_name = (TextInputEditText) findViewById(R.id.tet_name);
        et_device_name.setText(name);
        // Puts the cursor after the existing name; a 6-character name gives position 6.
        et_device_name.setSelection(name.length());

        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(getString(R.string.save));
        tv_title.setText(getString(R.string.edit_name));

        findViewById(R.id.iv_left).setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_edit_name;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_left) {
            finish();

        } else if (i == R.id.tv_right) {
            // Spaces are stripped only for this check, so "  " is rejected while " a " is saved
            // with its spaces.
            if(TextUtils.isEmpty(et_device_name.getText().toString().replaceAll(" ",""))){
                Toasty.toastMsg("设备名称不可为空",false);
                return;
            }
            if(type.equals("jd")){
                // The SDK outcome is not used; the server request below is sent straight away,
                // whether or not this call succeeds.
                DeviceControlManager.editDeviceName(et_device_name.getText().toString(), feedId, new ResponseCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailure(String s) {

                    }


                });
            }

            // Only the raw text is sent, so a name with leading or trailing spaces keeps them on
            // the server.
            arrayMap.put("deviceName", et_device_name.getText().toString());
            RequestUtils.create(ApiService.class)
                    .updateDeviceName(arrayMap)
                    .compose(RxHelper.handleResult())
                    .compose(RxHelper.bindToLifecycle(this))
                    .subscribe(new NetCallBack<Object>() {
                        @Override
                        protected void onSuccess(Object data) {
                            Toasty.toastMsg(getString(R.string.save_success), false);
                            name=et_device_name.getText().toString();
                            Intent backIntent = new Intent();
                            backIntent.putExtra("onRename",name);
                            // IotSettingActivity reads the name from "onRename" whenever data is
                            // non-null and does not check this result code.
                            setResult(100,backIntent);
                            finish();
                            //卡片联动监听
                            DeviceViewModel jdDeviceViewModel = (DeviceViewModel) Const.viewModelHashMap.get("JD_DEVICE_VIEWMODEL");
                            if (jdDeviceViewModel != null) {
                                jdDeviceViewModel.getJdDeviceModel().postValue(new JdTemp(feedId, name));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Toasty.toastMsg(getString(R.string.save_failed), false);
                        }
                    });

        }
    }
}
