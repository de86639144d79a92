/*
 * Shows a list of past video calls and lets the user start a video call to their device over the
 * Hyphenate chat SDK. Setup builds the list, fetches the device name and Easemob id, and requests
 * an access token that is stored in key-value storage; each resume reloads the call list. Tapping
 * the video button checks the id and the network, requests camera and audio permissions, then
 * shows a loading dialog with a timer and sends a text message to the device. A DropEvent on
 * EventBus with a query or force state stops the timer and opens CallActivity, and a removeTimeOut
 * state only stops it.
 */
package com.pelledor.smartbox.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.fy.baselibrary.utils.L;
import com.fy.baselibrary.utils.LogUtil;
import com.fy.baselibrary.utils.NetUtils;
import com.fy.baselibrary.utils.notify.Toasty;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.pelledor.smartbox.BaseApp;
import com.pelledor.smartbox.Const;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.adapter.VideoCallAdapter;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.DeviceInfoBean;
import com.pelledor.smartbox.bean.HxGetIsOnlineBean;
import com.pelledor.smartbox.bean.HxGetTokenBean;
import com.pelledor.smartbox.bean.VideoCallBean;
import com.pelledor.smartbox.dao.BaiDuEvent;
import com.pelledor.smartbox.event.DropEvent;
import com.pelledor.smartbox.event.ReLoginEvent;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.request.NetDialog;
import com.pelledor.smartbox.utils.PermissionVerfiy;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCallActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.rv_video_call)
    RecyclerView mRecyclerView;
    /**
     * Created in initRecycleLifeService, and its data is replaced by getCallList.
     */
    VideoCallAdapter mAdapter;
    /**
     * Set by getDeviceInfo, so it stays null until that request succeeds.
     */
    private String mDeviceName;
    /**
     * Also filled by getDeviceInfo; while it is null or empty the video button only shows the
     * not-activated toast.
     */
    private String mEasemobId;
    /**
     * Dialog from the latest addTimeOut; removeTimeOut closes it.
     */
    private IProgressDialog progressDialog;
    /**
     * Handle of the running timer, set in onSubscribe and disposed by removeTimeOut.
     */
    private Disposable mDisposable;
    /**
     * Created lazily on the first permission check and reused after that.
     */
    private PermissionVerfiy permissionVerfiy;
    /**
     * Passed to PermissionVerfiy before each call attempt.
     */
    protected static final String[] XIAOMIPERMISSION = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS};

    /**
     * The device-info and token requests run asynchronously, so mEasemobId and the saved token may
     * still be missing when the user first taps the video button.
     */
    @Override
    @StatusBar(navColor = 2131100031, statusColor = 2131100031)
    public void initData(Activity mActivity, Bundle bundle) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        tv_title.setText("视频通话");
        Rl_base_bg.setBackgroundResource(R.color.white);
        initRecycleLifeService();
        getDeviceInfo();
        GetToken();
        EventBus.getDefault().register(this);

    }

    /**
     * 权限检测
     */
    private void showPermissionDialog() {
        // Created on first use, so later taps reuse the same verifier.
        if (permissionVerfiy == null) {
            permissionVerfiy = new PermissionVerfiy(this);
        }
        permissionVerfiy.verify(new PermissionVerfiy.onPermissionListener() {
            @Override
            public void onPermissionListener() {
                //授权成功之后的回调
                Log.e("showPermissionDialog", "---->" + 2);
                // The granted path goes to videoCall, which starts the timer and sends the query
                // message.
                videoCall();
            }

            @Override
            public void onPermissionRefuse() {
                // Refusal only logs, so no timer starts and no message is sent.
                Log.e("showPermissionDialog", "---->" + 3);
            }
        }, XIAOMIPERMISSION);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and closes the dialog before teardown, so no further timeout toasts
        // fire.
        removeTimeOut();
        super.onDestroy();
        // Pairs with the register call made in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list every time the activity returns to the foreground.
        getCallList();
    }

    @OnClick({R.id.iv_back, R.id.iv_video})
    @Override
    @ClickFilter
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_video:
                // TextUtils.isEmpty treats null as empty, so this also covers getDeviceInfo not
                // having finished or having failed.
                if (TextUtils.isEmpty(mEasemobId)) {
                    Toasty.toastMsg("设备未激活", false);
                } else {
                    if (NetUtils.isConnected()) {
                        showPermissionDialog();
                    } else {
                        Toasty.toastMsg("好像没有网络", false);
                    }
                }


                break;

            default:
                break;

        }
    }

    /**
     * Starts the timer before sending the query so the dialog shows while waiting. The call screen
     * opens only when onSateEvent later receives a matching DropEvent.
     */
    @BaiDuEvent(paramId = "sy_shipintonghua_bd", paramTag = "视频通话_拨打")
    private void videoCall() {
        addTimeOut();
        queryDeviceForce();
    }

    public void GetToken() {
        // Builds a client-credentials grant body; the returned token is saved under access_token,
        // which isDeviceOnline reads.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("grant_type","client_credentials");
        map.put("client_id","YOUR_CLIENT_ID");
        map.put("client_secret","YOUR_CLIENT_SECRET");
        RequestUtils.create(ApiService.class).GetToken("YOUR_ORG_NAME", "YOUR_APP_NAME", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<HxGetTokenBean>() {
                    @Override
                    protected void onSuccess(HxGetTokenBean data) {
                        // A null body leaves any previously saved token in place.
                        if (data != null) {
                            KVUtil.saveStrToKV("access_token", data.getAccess_token());
                        }
                    }
                     @Override
                     protected void updataLayout(int connect_status) {
                         L.e("net updataLayout", connect_status + "-----");
                     }
                });
    }

    /**
     * Sends the saved token as a Bearer header with the device id, and on success opens
     * CallActivity with the same extras as deviceChat.
     */
    private void isDeviceOnline() {
        IProgressDialog dialog = new NetDialog().init(this)
                .setDialogMsg(R.string.data_loading);
        String token = KVUtil.getKVSaveStr("access_token");
        RequestUtils.create(ApiService.class).IsOnline("YOUR_ORG_NAME", "YOUR_APP_NAME", mEasemobId, "Bearer " + token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxHelper.bindToLifecycle(this))

                .subscribe(new NetCallBack<HxGetIsOnlineBean>(dialog) {
                    @Override
                    protected void onSuccess(HxGetIsOnlineBean data) {
                        data.getData().get(mEasemobId).getAsString();

                        // Being off Wi-Fi only triggers a warning; the call still goes ahead.
                        if (!NetUtils.isWifi(BaseApp.getAppContext())) {
                            Toasty.toastMsg(getString(R.string.is_wifi), false);
                        }
                        Const.lastDropTime = 0;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_creator", true);
                        bundle.putString("request_appellation", mDeviceName);
                        bundle.putString("extra_conference_easemob_id", mEasemobId);
                        bundle.putString("request_portrait", "");
                        bundle.putInt("extra_type_call", 1);
                        JumpUtils.jump(VideoCallActivity.this, CallActivity.class, bundle);
                    }
                });

    }

    /**
     * Opens CallActivity as the caller (is_creator true, extra_type_call 1) with the device name,
     * the Easemob id and an empty portrait. onSateEvent calls it after removing the timer.
     */
    public void deviceChat() {
        if (!NetUtils.isWifi(BaseApp.getAppContext())) {
            Toasty.toastMsg(getString(R.string.is_wifi), false);
        }
        Const.lastDropTime = 0;
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_creator", true);
        bundle.putString("request_appellation", mDeviceName);
        bundle.putString("extra_conference_easemob_id", mEasemobId);
        bundle.putString("request_portrait", "");
        bundle.putInt("extra_type_call", 1);
        JumpUtils.jump(VideoCallActivity.this, CallActivity.class, bundle);
    }


    /**
     * Each call creates a new dialog and overwrites mDisposable in onSubscribe.
     */
    private void addTimeOut() {
        progressDialog = new NetDialog().init(this)
                .setDialogMsg(R.string.data_loading);
        progressDialog.show();
        // Emits 0, 1, 2 and so on on the io scheduler, the first value one second after
        // subscribing and one per second after that, then delivers them on the main thread.
        Observable.interval(1, 1, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Value n arrives about n+1 seconds in: at 5, about six seconds, a
                        // slow-network toast appears; at 10, about eleven seconds, the error toast
                        // shows and removeTimeOut disposes the timer, so no more values arrive.
                        if (aLong >= 10) {
                            Toasty.toastMsg(getString(R.string.internetError), false);
                            removeTimeOut();
                        } else if (aLong == 5) {
                            Toasty.toastMsg(getString(R.string.low_network), false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * The fields are not cleared, so later calls dispose and close the same objects again.
     */
    private void removeTimeOut() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (progressDialog != null) {
            progressDialog.close();
        }
    }

    /**
     * Sends a text message to the device's Easemob id with request_state set to request_query. The
     * local conversation is looked up by the stored EasemobId and created if absent.
     */
    private void queryDeviceForce() {
        String name = KVUtil.getKVSaveStr("EasemobId");
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(name, EMConversation.EMConversationType.Chat, true);
        EMMessage message = EMMessage.createTxtSendMessage("查询设备是否处于勿扰模式", mEasemobId);
        message.setChatType(EMMessage.ChatType.Chat);
        message.setAttribute("request_state", "request_query");
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtil.e("onSuccess");
                // Removes the sent message from the local conversation after delivery, so it does
                // not stay in the local history.
                conversation.removeMessage(message.getMsgId());
            }

            @Override
            public void onError(int code, String error) {
                LogUtil.e("Invite join emConference error " + code + ", " + error);
                conversation.removeMessage(message.getMsgId());
                // Code 201 also posts a ReLoginEvent for another subscriber; other error codes are
                // only logged.
                if (code == 201) {
                    EventBus.getDefault().post(new ReLoginEvent());

                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The status callback is attached before sending so the send result reaches it.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Unlike GetToken, no schedulers are set here, and no dialog is shown while the request runs.
     */
    public void getDeviceInfo() {
        RequestUtils.create(ApiService.class).getDeviceInfo()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<DeviceInfoBean>() {
                    @Override
                    protected void onSuccess(DeviceInfoBean data) {
                        if (data != null) {
                            mDeviceName = data.getName();
                            mEasemobId = data.getEasemobId();
                        }
                    }

                });
    }

    /**
     * Shows a loading dialog while the list is requested with the argument "1".
     */
    public void getCallList() {
        IProgressDialog dialog = new NetDialog().init(this)
                .setDialogMsg(R.string.data_loading);

        RequestUtils.create(ApiService.class).getCallList("1")
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<List<VideoCallBean>>(dialog) {
                    @Override
                    protected void onSuccess(List<VideoCallBean> data) {
                        // A null result leaves the current list, or the empty view, unchanged.
                        if (data != null) {
                            mAdapter.setNewData(data);
                        }
                    }
                });
    }

    /**
     * Only three states act: request_query and request_force stop the timer and open the call
     * screen; request_removeTimeOut only stops the timer. Any other state is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSateEvent(DropEvent dropEvent) {
        if (dropEvent != null && (TextUtils.equals(dropEvent.getState(), "request_query")
                || TextUtils.equals(dropEvent.getState(), "request_force"))
                || TextUtils.equals(dropEvent.getState(), "request_removeTimeOut")){
            removeTimeOut();
            if (TextUtils.equals(dropEvent.getState(), "request_removeTimeOut")){
                return;
            }
            deviceChat();
        }
    }

    /**
     * The empty view from item_video_call_bg appears while the adapter holds no items, which is
     * the case until getCallList returns data.
     */
    private void initRecycleLifeService() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        //没有数据
        mAdapter = new VideoCallAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        View view = LayoutInflater.from(this).inflate(R.layout.item_video_call_bg, mRecyclerView, false);
        mAdapter.setEmptyView(view);
    }

    @Override
    public boolean isShowHeadView() {
        // Turns off the base activity's head view, since this layout has its own title bar.
        return false;
    }

    @Override
    public int setView() {
        // Layout that the binding class searches for the views bound here.
        return R.layout.activity_video_call;
    }
}
