/*
 * Shows a device's settings (name, product id, version and room) and lets the user rename it, move
 * it or unbind it. initData copies the launching extras into fields, and initView binds them to
 * views only when extras exist. Rename and room changes go to EditNameActivity and
 * RoomListActivity for a result, and onActivityResult updates the views and forwards the change to
 * this screen's caller through setResult. Unbinding runs as a chain: a confirmation dialog, the
 * SDK unbind, an optional forced retry, the server delete, and finally unbindResult, which
 * notifies the shared view model and finishes.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fy.baselibrary.aop.annotation.ClickFilter;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.base.dialog.CommonDialog;
import com.fy.baselibrary.base.dialog.DialogConvertListener;
import com.fy.baselibrary.base.dialog.NiceDialog;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.drawable.ShapeBuilder;
import com.fy.baselibrary.utils.notify.Toasty;
import com.google.android.material.button.MaterialButton;
import com.jd.smartcloudmobilesdk.devicecontrol.DeviceControlManager;
import com.jd.smartcloudmobilesdk.net.ResponseCallback;
import com.jd.smartcloudmobilesdk.utils.CommonUtil;
import com.jd.smartcloudmobilesdk.utils.JLog;
import com.pelledor.smartbox.Const;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.dao.FeedIdViewModel;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.ui.wigth.iot.PromptDialog;

import org.json.JSONObject;

public class IotSettingActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {


    private MaterialButton btn_del;
    private TextView tv_name;
    private TextView tvId;
    private TextView tvRoom;
    private String name;
    private String deviceId;
    private String productId;
    private String version;
    private String roomCode;
    private TextView tvVersion;
    private String feed_id;
    private TextView tv_title;
    /**
     * Together with main_sub_type, this decides whether the delete button is shown; getInt yields
     * 0 when a key is missing.
     */
    private int isShared;
    private int main_sub_type;
    private int share_count;
    private String imageUrl;

    @StatusBar(statusColor = 2131100031, navColor = 2131100031)
    @Override
    public void initData(Activity activity, Bundle saveInstance) {
        StatusBarContentColor.setStatusTextColor(IotSettingActivity.this, true, true);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            imageUrl = bundle.getString("imageUrl");
            name = bundle.getString("name");
            feed_id = bundle.getString("feed_id");
            deviceId = bundle.getString("deviceId");
            productId = bundle.getString("product_id");
            version = bundle.getString("version");
            isShared = bundle.getInt("isShared");
            main_sub_type = bundle.getInt("main_sub_type");
            share_count = bundle.getInt("share_count");
            roomCode=bundle.getString("roomCode");
            // initView is reached only with extras, so without them the views stay unbound and no
            // click listeners are set.
            initView();
        }

    }


    private void initView() {
        btn_del = (MaterialButton) findViewById(R.id.btn_del);
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.ll_name).setOnClickListener(this);
        findViewById(R.id.ll_room).setOnClickListener(this);
        btn_del.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tvId = (TextView) findViewById(R.id.tv_id);
        tvRoom = (TextView) findViewById(R.id.tv_room);
        tvVersion = (TextView) findViewById(R.id.tv_version);

        tv_title.setText(getString(R.string.setting));

        tv_name.setText(name);
        tvId.setText(productId);
        tvVersion.setText(version);
        // The room code is shown through the shared code-to-name map; an unknown code gives null,
        // and the view then shows nothing.
        tvRoom.setText(Const.ROOM_ID_NAME_MAP.get(roomCode));

        //满足条件时隐藏解绑按钮
        if(main_sub_type==2&&isShared!=1){
            // Hidden only for main_sub_type 2 when isShared is not 1: 2 and 0 hides it, while 2
            // and 1, or 1 and 0, shows it.
            btn_del.setVisibility(View.GONE);

        }else {
            btn_del.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_iot_setting;
    }

    @ClickFilter
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                IotSettingActivity.this.finish();
                break;
            case R.id.ll_name:
                Intent intent = new Intent(IotSettingActivity.this, EditNameActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("type", "jd");
                intent.putExtra("feedId", feed_id);
                intent.putExtra("deviceId", deviceId);
                // Request code 100 routes the returned "onRename" extra in onActivityResult.
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_room:
                Intent intent1=new Intent(IotSettingActivity.this,RoomListActivity.class);
                intent1.putExtra("change",true);
                // The current room code goes along as "original"; request code 101 routes the
                // returned "onRoom" extra in onActivityResult.
                intent1.putExtra("original",roomCode);
                intent1.putExtra("feedId",feed_id);
                intent1.putExtra("type","jd");
                startActivityForResult(intent1,101);
                break;
            case R.id.btn_del:
                 delDevice();

                break;

        }
    }

    /**
     * Asks for confirmation before unbinding. Confirm starts a non-forced SDK unbind ("0") and
     * closes the dialog, while cancel only closes it.
     */
    private void delDevice() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_user)
                .setDialogConvertListener(new DialogConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, CommonDialog dialog) {
                        ShapeBuilder.create()
                                .solid(R.color.white)
                                .stroke(2, R.color.stroke)
                                .radius(24)
                                .setBackBg(holder.getView(R.id.user_layout));

                        holder.setText(R.id.tv_user_context, R.string.unbind_device);
                        holder.setText(R.id.tv_confirm, R.string.ok);
                        holder.setOnClickListener(R.id.tv_confirm, view -> {
                            unbindDevice(feed_id,"0");
                            dialog.dismiss(false);
                        });
                        holder.setText(R.id.tv_cancel, R.string.cancel);
                        holder.setOnClickListener(R.id.tv_cancel, view -> dialog.dismiss(false));
                    }
                })
                .setHide(true)
                .setWidthPercent(80)
                .show(getSupportFragmentManager());
    }

    /**
     * Asks the SDK how many timed tasks the device has and reports through the listener. With
     * none, or on a network failure, it passes false at once; with one or more it shows a prompt
     * whose confirm passes true and whose cancel only closes it. A response that fails the success
     * check or cannot be parsed calls the listener not at all.
     */
    public void checkTimerTask(OnTaskCheckListener taskCheckListener) {
        DeviceControlManager.getDeviceTimeTaskWithFeedId(feed_id, new ResponseCallback() {
            @Override
            public void onSuccess(String s) {
                // Skips the work once the activity is finishing, so no dialog opens over a closing
                // screen.
                if (isFinishing())
                    return;
                try {
                    if (CommonUtil.isSuccessWithToast(mContext, s)) {
                        JSONObject jsonObject = new JSONObject(s);
                        String result = jsonObject.optString("result");
                        // The result field holds JSON as a string, so it is parsed a second time;
                        // a missing count reads as 0.
                        JSONObject jsonObject1 = new JSONObject(result);
                        int total = jsonObject1.optInt("timed_task_count", 0);
                        if (total > 0) {
                            PromptDialog promptDialog = new PromptDialog(IotSettingActivity.this, R.style.jdPromptDialog);
                            promptDialog.title = "您的设备尚有定时任务，建议清除定时任务后再删除设备";
                            promptDialog.show();
                            promptDialog.setConfirmText("仍然删除");
                            promptDialog.setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    promptDialog.dismiss();
                                }
                            });
                            promptDialog.setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    promptDialog.dismiss();
                                    taskCheckListener.onTaskCheck(true);
                                }
                            });
                        } else {
                            taskCheckListener.onTaskCheck(false);
                        }
                    }
                } catch (Exception e) {
                    JLog.e(e);
                }
            }

            @Override
            public void onFailure(String s) {
                taskCheckListener.onTaskCheck(false);
            }
        });
    }

    private interface OnTaskCheckListener {
        void onTaskCheck(boolean has);
    }

    /**
     * Final step of the unbind chain: posts the feed id to the shared feed id view model when it
     * exists, so its observers see which device was unbound, then returns result code 112 with no
     * data and closes.
     */
    public void unbindResult() {
        FeedIdViewModel feedIdViewModel = (FeedIdViewModel) Const.viewModelHashMap.get("JD_DEVICE_FEED_ID_VIEWMODEL");
        //设备解绑结果传递
        if (feedIdViewModel != null) {
            feedIdViewModel.getIdDeviceModel().postValue(feed_id);
        }
        setResult(112, null);
        finish();
    }

    /**
     * Server-side delete by JD device id, run only after the SDK unbind succeeded; only success
     * continues to unbindResult, and errors go to NetCallBack's own handling.
     */
    private void unbindDevice(String jdDeviceId) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("platformType", "jd");
        arrayMap.put("jdDeviceId", jdDeviceId);
        RequestUtils.create(ApiService.class)
                .deleteDevice(arrayMap)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        unbindResult();
                    }
                });
    }


    /**
     * SDK unbind of the feed, with isForce "0" on the first try and "1" after the user accepts the
     * force dialog. While the call runs, the button shows a progress label, and onFinish puts back
     * the delete label.
     */
    private void unbindDevice(String feedId, String isForce) {
        DeviceControlManager.unbindDevice(feedId, isForce, new ResponseCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
                btn_del.setText("删除设备");
            }

            @Override
            public void onStart() {
                super.onStart();
                btn_del.setText("解绑中..");
            }

            @Override
            public void onSuccess(String s) {
                if (CommonUtil.isSuccess(s)) {
                    // SDK success continues with the server delete, using the device id rather
                    // than the feed id.
                    unbindDevice(deviceId);
                } else {
                    try {
                        // A non-success body carries error as a JSON string holding errorCode and
                        // errorInfo; a missing key throws and is only logged.
                        JSONObject jsonObject = new JSONObject(s);
                        jsonObject.getString("status");
                        String error = jsonObject.getString("error");

                        JSONObject jsonObject2 = new JSONObject(error);
                        String errorCode = jsonObject2.getString("errorCode");
                        String errorInfo = jsonObject2.getString("errorInfo");
                        // Error code 2011 is the only case that offers a forced retry; other codes
                        // show their errorInfo when it is non-empty.
                        if ("2011".equals(errorCode)) {
                            showForceDialog(errorInfo);
                        } else {
                            if (!TextUtils.isEmpty(errorInfo)) {
                                Toasty.toastMsg(errorInfo, false);
                            }
                        }


                    } catch (Exception e) {
                        JLog.e(e);
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                Toasty.toastMsg("网络异常，请稍后再试", false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the request code alone, so any returned data counts whatever the result
        // code; a plain back from the child screen gives null data and changes nothing.
        switch (requestCode) {
            case 100:
                //改名
                if (data != null) {
                    name = data.getStringExtra("onRename");
                    tv_name.setText( name);
                    Intent intent = new Intent();
                    intent.putExtra("onRename",name);
                    // Result 111 carries the new name to this screen's caller; a later room change
                    // replaces it with 101, since only the last setResult before finishing reaches
                    // the caller.
                    setResult(111,intent);
                }
                break;
            case 101:
                //换房
                if(data!=null){
                    String room=data.getStringExtra("onRoom");
                    roomCode=room;
                    tvRoom.setText(Const.ROOM_ID_NAME_MAP.get(room));
                    Intent intent1 = new Intent();
                    intent1.putExtra("onRoom",room);
                    // Result 101 carries the new room code to this screen's caller.
                    setResult(101,intent1);
                }
                break;
                default:break;

        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly and reports the key as not handled; any result set
        // earlier stays in place.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * Offers a forced unbind after error 2011. Back and outside touches cannot close the dialog,
     * so the user must choose, and cancel puts back the delete label on the button.
     */
    public void showForceDialog(String title) {
        if (isFinishing())
            return;
        PromptDialog promptDialog = new PromptDialog(this, R.style.jdPromptDialog);
        promptDialog.title = "提示";
        promptDialog.msg = "删除设备后，该设备参与的设备互联也会被删除";
        promptDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
                // Retries with isForce "1"; its success path continues into the server delete just
                // as the first attempt would.
                unbindDevice(feed_id,"1");
            }
        });
        promptDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
                btn_del.setText("删除设备");
            }
        });
        promptDialog.show();
        promptDialog.setCancelable(false);
        promptDialog.setCanceledOnTouchOutside(false);
    }
}
