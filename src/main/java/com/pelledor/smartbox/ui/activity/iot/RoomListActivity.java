/*
 * Lets the user pick a room for one device from Const.ROOM_ID_LIST and saves the choice through
 * ApiService.updateRoomName. For the "jd" type, initData first fetches the device list from
 * DeviceControlManager and finds the device whose feedId matches the intent extra. uploadDevices
 * then uploads the whole list, and only a successful upload turns uploadSuccess true so saving can
 * go ahead. Other types carry agt and me extras and can save at once. updateRoom, the fetch and
 * upload callbacks and a six-second timer share uploadSuccess, uploadFail and disposable to decide
 * whether a save tap waits, fails or sends the request.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.LogUtil;
import com.fy.baselibrary.utils.notify.Toasty;
import com.google.gson.Gson;
import com.jd.smartcloudmobilesdk.devicecontrol.DeviceControlManager;
import com.jd.smartcloudmobilesdk.net.ResponseCallback;
import com.jd.smartcloudmobilesdk.utils.CommonUtil;
import com.pelledor.smartbox.Const;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.JdDeviceModel;
import com.pelledor.smartbox.bean.UploadJdDeviceBean;
import com.pelledor.smartbox.bean.UploadJdDeviceResult;
import com.pelledor.smartbox.dao.DeviceViewModel;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.request.NetDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RoomListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout RlBaseBg;
    @BindView(R.id.rv_room)
    RecyclerView rvRoom;
    /**
     * Sent as roomCode when saving; starts as "001", is replaced by the "original" extra when one
     * is given, and then by each row tap.
     */
    private String roomCode = "001";
    private String type;
    private String feedId;
    /**
     * Set only when a listed device's feedId equals the feedId extra; stays null if none matches.
     */
    private String jDeviceId;
    /**
     * Filled by getJdDeviceList with every device from the first result group and sent in full by
     * uploadDevices.
     */
    private List<UploadJdDeviceBean> uploadJdDeviceBeans = new ArrayList<>();
    /**
     * True only for a "jd" device opened without the "change" flag; after saving it opens
     * SmartHomeActivity instead of returning a result.
     */
    private boolean need2Home = false;
    private String agt;
    private String me;
    /**
     * Check mark of the row selected last, kept so that the next tap can hide it.
     */
    private ImageView ivTemp;
    private String original;
    /**
     * Gate for updateRoom: true from the start for types other than "jd", and true for "jd" only
     * after uploadDevices succeeds.
     */
    private boolean uploadSuccess = false;
    /**
     * Set by the timer that updateRoom starts while the upload is pending; once set, the next save
     * tap without a successful upload reports failure and closes.
     */
    private boolean uploadFail =false;
    /**
     * The pending six-second timer; it is disposed when the upload or fetch ends, when a new timer
     * replaces it, and in onDestroy.
     */
    private Disposable disposable;

    @StatusBar(statusColor = 2131100031, navColor = 2131100031)
    @Override
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        RlBaseBg.setBackgroundResource(R.color.white);

        tvTitle.setText("所属房间");

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.bg));
        tvRight.setText(getString(R.string.save));
        Intent intent = getIntent();
        // The "change" flag marks editing an existing device: "original" may supply the current
        // room, and need2Home stays false, so saving returns a result to the caller.
        if(intent.getBooleanExtra("change",false)){
            original = intent.getStringExtra("original");
            if (original != null) {
                roomCode = original;
            }
            type = intent.getStringExtra("type");
            // For "jd" the save must wait until the device list has been fetched and uploaded, so
            // uploadSuccess stays false here; other types already hold what updateRoom needs in
            // agt and me.
            if(type.equals("jd")){
                feedId = intent.getStringExtra("feedId");
                getJdDeviceList();
            }else{
                uploadSuccess = true;
                agt = intent.getStringExtra("agt");
                me = intent.getStringExtra("me");
            }

        }else{
            type = intent.getStringExtra("type");
            if(type.equals("jd")){
                feedId = intent.getStringExtra("feedId");
                getJdDeviceList();
                // A device reached without the "change" flag goes on to SmartHomeActivity after
                // saving.
                need2Home = true;
            }else{
                uploadSuccess = true;
                agt = intent.getStringExtra("agt");
                me = intent.getStringExtra("me");
            }
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvRoom.setLayoutManager(layoutManager);
        // One row per room code in Const.ROOM_ID_LIST, in that list's order.
        RoomListAdapter deviceAdapter = new RoomListAdapter(Const.ROOM_ID_LIST);


        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rvRoom.addItemDecoration(dividerItemDecoration);
        rvRoom.setAdapter(deviceAdapter);
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public int setView() {
        return R.layout.activity_room_list;
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                updateRoom();
                break;
        }
    }


    /**
     * Shows each room code as its name from Const.ROOM_ID_NAME_MAP, with a check mark on the
     * selected row.
     */
    class RoomListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public RoomListAdapter(List<String> data) {
            super(R.layout.item_select_room, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String s) {
            TextView tvRoom = baseViewHolder.getView(R.id.tv_room);
            ImageView ivSelect = baseViewHolder.getView(R.id.iv_select);
            tvRoom.setText(Const.ROOM_ID_NAME_MAP.get(s));
            // A tap hides the mark remembered in ivTemp before showing its own, so only one mark
            // is visible, and it stores the row's code in roomCode for updateRoom to send.
            baseViewHolder.getView(R.id.ll_room).setOnClickListener((v) -> {
                if (ivTemp != null) {
                    ivTemp.setVisibility(View.GONE);
                }
                ivSelect.setVisibility(View.VISIBLE);
                ivTemp = ivSelect;
                roomCode = s;
            });
            // Every bind shows the check mark only on the row whose code matches roomCode, which
            // starts as the original room when one was given.
            if (s.equals(roomCode)) {
                ivSelect.setVisibility(View.VISIBLE);
                ivTemp = ivSelect;
            } else {
                ivSelect.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Asks DeviceControlManager for the device list, parses the response with Gson into
     * JdDeviceModel and reads only the first result group. Each device there becomes an
     * UploadJdDeviceBean in uploadJdDeviceBeans, and then uploadDevices sends them all.
     */
    private void getJdDeviceList() {
        DeviceControlManager.getDeviceList(new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.e(response);
                if (CommonUtil.isSuccess(response)) {
                    Gson gson = new Gson();
                    JdDeviceModel jdDeviceModel = gson.fromJson(response, JdDeviceModel.class);
                    // A missing or empty first group returns without uploading. uploadSuccess then
                    // stays false, so save taps start the timer and, after it fires, report
                    // failure.
                    if (jdDeviceModel.getResult() == null
                            || jdDeviceModel.getResult().size() < 1
                            || jdDeviceModel.getResult().get(0) == null
                            || jdDeviceModel.getResult().get(0).getList() == null
                            || jdDeviceModel.getResult().get(0).getList().size() < 1) {
                        return;
                    }
                    for (int i = 0; i < jdDeviceModel.getResult().get(0).getList().size(); i++) {
                        JdDeviceModel.ResultBean.ListBean deviceBean = jdDeviceModel.getResult().get(0).getList().get(i);
                        // The model's feedId is numeric, so it is turned into a string to compare
                        // with the extra; if several devices match, the last one sets jDeviceId.
                        if (String.valueOf(deviceBean.getFeedId()).equals(feedId)) {
                            jDeviceId = deviceBean.getDeviceId();
                        }
                        //将设备转换成需要上传的设备
                        UploadJdDeviceBean uploadJdDeviceBean = new UploadJdDeviceBean();
                        uploadJdDeviceBean.setDeviceType(String.valueOf(deviceBean.getDeviceType()));
                        uploadJdDeviceBean.setJdDeviceId(deviceBean.getDeviceId());
                        uploadJdDeviceBean.setProductUuid(deviceBean.getProductUuid());
                        uploadJdDeviceBean.setPImgUrl(deviceBean.getAppPic());
                        uploadJdDeviceBean.setCname(deviceBean.getCName());
                        uploadJdDeviceBean.setDeviceName(deviceBean.getDeviceName());
                        uploadJdDeviceBean.setFeedId(Long.toString(deviceBean.getFeedId()));
                        uploadJdDeviceBean.setStat(deviceBean.getStatus());
                        uploadJdDeviceBeans.add(uploadJdDeviceBean);
                    }

                    uploadDevices();

                } else {
                    //请求失败
                    uploadSuccess = false;
                    if(disposable!=null){
                        disposable.dispose();
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                LogUtil.e("onFailure："+message);
                // A transport failure is handled the same way as an unsuccessful response.
                uploadSuccess = false;
                if(disposable!=null){
                    disposable.dispose();
                }
            }
        });
    }

    /**
     * Chooses among three outcomes. If the timer has fired and the upload still has not succeeded,
     * it shows a failure message and closes. If the upload is still pending, it shows a wait
     * message and starts the timer. Otherwise it posts the room change.
     */
    private void updateRoom() {
        if(uploadFail){
            if(!uploadSuccess){
                Toasty.toastMsg(getString(R.string.update_fail),false);
                finish();
                return;
            }

        }
        if(!uploadSuccess){
            Toasty.toastMsg(getString(R.string.updating_tips),false);
            if (disposable != null) {
                disposable.dispose();
            }
            // Disposing the previous timer first means each pending-state tap restarts the full
            // six seconds. The timer only sets uploadFail on the io scheduler and shows nothing,
            // so the failure appears on the next save tap.
            disposable = Observable.timer(6000, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribe((aLong) -> {
                       uploadFail=true;
                    });

            return;
        }

        // Both branches send platformType and roomCode; "jd" adds jDeviceId from the fetched list,
        // and other types add agt and me from the intent.
        ArrayMap<String, String> param = new ArrayMap<>();
        param.put("platformType", type);
        if (type.equals("jd")) {
            param.put("jdDeviceId", jDeviceId);
            param.put("roomCode", roomCode);
        } else {
            param.put("roomCode", roomCode);
            param.put("agt", agt);
            param.put("me", me);
        }
        RequestUtils.create(ApiService.class)
                .updateRoomName(param)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        Toasty.toastMsg(getString(R.string.save_success), false);
                        // A newly added "jd" device continues to SmartHomeActivity, and this
                        // screen closes.
                        if (need2Home) {
                            startActivity(new Intent(RoomListActivity.this, SmartHomeActivity.class));
                            finish();
                        } else {
                            // Otherwise the chosen code goes back to the caller under "onRoom"
                            // with result code 101, and the DeviceViewModel stored in
                            // Const.viewModelHashMap, if present, gets null posted to its JD
                            // device data.
                            Intent intent = new Intent();
                            intent.putExtra("onRoom", roomCode);
                            RoomListActivity.this.setResult(101, intent);
                            RoomListActivity.this.finish();
                            DeviceViewModel deviceViewModel = (DeviceViewModel) Const.viewModelHashMap.get("JD_DEVICE_VIEWMODEL");
                            if (deviceViewModel != null) {
                                deviceViewModel.getJdDeviceModel().postValue(null);
                            }
                        }
                    }
                });
    }

    /**
     * Serializes every collected bean into one JSON string under "data" and posts it while a
     * NetDialog loading dialog is shown. Success sets uploadSuccess and cancels the pending timer,
     * so the next save tap sends the room. An error keeps uploadSuccess false.
     */
    private void uploadDevices() {
        IProgressDialog netDialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        Gson gson = new Gson();
        String jsonString = gson.toJson(uploadJdDeviceBeans);
        ArrayMap<String, String> param = new ArrayMap<>();
        param.put("data", jsonString);
        RequestUtils.create(ApiService.class)
                .uploadJdDevice(param)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<UploadJdDeviceResult>(netDialog) {
                    @Override
                    protected void onSuccess(UploadJdDeviceResult result) throws UnsupportedEncodingException {
                        uploadSuccess=true;
                        if(disposable!=null){
                            disposable.dispose();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        uploadSuccess = false;
                        if(disposable!=null){
                            disposable.dispose();
                        }
                    }
                });
    }
}
