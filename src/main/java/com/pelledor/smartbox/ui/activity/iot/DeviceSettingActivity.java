/*
 * Settings screen for one device, identified by the agt and me intent extras. It shows the
 * device's name and room, and lets the user rename it through EditNameActivity or move it through
 * RoomListActivity, with both results read in onActivityResult. It turns the device on or off
 * through switchLsDeviceState and deletes it after a confirmation dialog. mState holds the state
 * passed in and changeState the state last requested by the switch; when they differ on close, agt
 * is posted to the shared FeedIdViewModel, which also happens after a successful delete.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.base.dialog.CommonDialog;
import com.fy.baselibrary.base.dialog.DialogConvertListener;
import com.fy.baselibrary.base.dialog.NiceDialog;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.drawable.ShapeBuilder;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.pelledor.smartbox.Const;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.dao.FeedIdViewModel;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DeviceSettingActivity extends BaseActivity {


    /**
     * agt and mMe together identify the device in every request, and both are forwarded to the
     * edit screens.
     */
    private String agt;
    private String name;
    private String mMe;
    private String roomCode;
    /**
     * "1" means on; any other value, including a missing extra, shows as off.
     */
    private String mState;
    private String deviceType;
    /**
     * Starts equal to mState and is overwritten by every switch toggle, whether or not that
     * toggle's request succeeds.
     */
    private String changeState;
    /**
     * Request codes that onActivityResult matches to tell the rename result from the room result.
     */
    private static final int EDIT_DEVICE = 100;
    private static final int EDIT_ROOM = 101;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout RlBaseBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.sm_state)
    SwitchMaterial smState;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @StatusBar(statusColor = 2131100031, navColor = 2131100031)
    @Override
    public void initData(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        RlBaseBg.setBackgroundResource(R.color.white);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        mState = intent.getStringExtra("stat");
        // changeState must start equal to mState, otherwise close() would report a change the user
        // never made.
        changeState = mState;
        roomCode = intent.getStringExtra("roomCode");
        agt = intent.getStringExtra("agt");
        mMe = intent.getStringExtra("me");
        deviceType = intent.getStringExtra("deviceType");
        tvTitle.setText("设备设置");
        tvName.setText(name);
        // The state is compared as text: "1" checks the switch, while "0" or null leaves it
        // unchecked.
        if (TextUtils.equals("1", mState)) {
            smState.setChecked(true);
        } else {
            smState.setChecked(false);
        }
        // An unknown or null roomCode gives null from the map, and the room label is then shown
        // empty.
        tvRoom.setText(Const.ROOM_ID_NAME_MAP.get(roomCode));
        // The listener is attached after setChecked above, so setting the initial state does not
        // send a request.
        smState.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                switchState("1");
            } else {
                switchState("0");
            }
        });

    }

    @Override
    public int setView() {
        return R.layout.activity_device_setting;
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @OnClick({R.id.iv_back, R.id.mb_del, R.id.ll_name, R.id.ll_room})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_name:
                // The new name comes back under "onRename" and is read in onActivityResult under
                // EDIT_DEVICE.
                Intent intent = new Intent(this, EditNameActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("type", "ls");
                intent.putExtra("agt", agt);
                intent.putExtra("me", mMe);
                startActivityForResult(intent, EDIT_DEVICE);
                break;
            case R.id.iv_back:
                close();
                break;
            case R.id.ll_room:
                Intent intent1 = new Intent(this, RoomListActivity.class);
                // "original" carries the current roomCode; the chosen room comes back as "onRoom"
                // under EDIT_ROOM.
                intent1.putExtra("change", true);
                intent1.putExtra("original", roomCode);
                intent1.putExtra("agt", agt);
                intent1.putExtra("me", mMe);
                intent1.putExtra("type", "ls");
                startActivityForResult(intent1, EDIT_ROOM);
                break;
            case R.id.mb_del:
                // Only tv_confirm starts unbindDevice, and both buttons dismiss the dialog.
                NiceDialog.init()
                        .setLayoutId(R.layout.dialog_user)
                        .setDialogConvertListener(new DialogConvertListener() {
                            @Override
                            protected void convertView(ViewHolder vh, CommonDialog dialog) {
                                ShapeBuilder.create()
                                        .solid(R.color.white)
                                        .stroke(2, R.color.stroke)
                                        .radius(24f)
                                        .setBackBg(vh.getView(R.id.user_layout));
                                vh.setText(R.id.tv_user_context, R.string.unbind_device);
                                vh.setText(R.id.tv_confirm, R.string.ok);
                                vh.setOnClickListener(R.id.tv_confirm, v -> {
                                    unbindDevice();
                                    dialog.dismiss(false);
                                });
                                vh.setText(R.id.tv_cancel, R.string.cancel);
                                vh.setOnClickListener(R.id.tv_cancel, v -> dialog.dismiss(false));
                            }
                        })
                        .setHide(true)
                        .setWidthPercent(80)
                        .show(getSupportFragmentManager());
                break;
        }
    }

    private void close() {
        // Example: the screen opens with "1", and the user switches off and then on again;
        // changeState is "1", nothing is posted, yet two requests were sent. Switching off once
        // leaves "0", and agt is posted.
        if (!TextUtils.equals(mState, changeState)) {
            // The view model is looked up by key in a static map and may be absent, so nothing is
            // posted in that case.
            FeedIdViewModel viewModel = (FeedIdViewModel) Const.viewModelHashMap.get("JD_DEVICE_FEED_ID_VIEWMODEL");
            if (viewModel != null) {
                viewModel.getIdDeviceModel().postValue(agt);
            }
        }
        finish();
    }

    private void unbindDevice() {
        ArrayMap<String, String> bindClient = new ArrayMap<>();
        // Same device keys as the switch request, plus platformType "ls".
        bindClient.put("platformType", "ls");
        bindClient.put("agt", agt);
        bindClient.put("me", mMe);
        RequestUtils.create(ApiService.class).deleteDevice(bindClient)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object result) {
                        FeedIdViewModel viewModel = (FeedIdViewModel) Const.viewModelHashMap.get("JD_DEVICE_FEED_ID_VIEWMODEL");
                        if (viewModel != null) {
                            viewModel.getIdDeviceModel().postValue(agt);
                        }
                        finish();
                    }
                });
    }

    private void switchState(String state) {
        // Recorded before the request is sent, so close() sees the change even if the request
        // fails or has not returned yet.
        changeState = state;
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("agt", agt);
        map.put("me", mMe);
        map.put("deviceType", deviceType);
        map.put("type", state);
        RequestUtils.create(ApiService.class).switchLsDeviceState(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object result) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back goes through close() as well, so a state change is also reported when the user
        // leaves with the back key.
        close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case EDIT_DEVICE:
                // resultCode is not checked; only a missing Intent, for example when the child
                // screen returns without setting a result, leaves the name unchanged.
                if (data != null) {
                    name = data.getStringExtra("onRename");
                    tvName.setText(name);
                }
                break;
            case EDIT_ROOM:
                if (data != null) {
                    // The label and roomCode both follow the returned room, and that value is
                    // what later room picks receive as "original".
                    String onRoom = data.getStringExtra("onRoom");
                    roomCode = onRoom;
                    tvRoom.setText(Const.ROOM_ID_NAME_MAP.get(onRoom));
                }
                break;
        }
    }
}
