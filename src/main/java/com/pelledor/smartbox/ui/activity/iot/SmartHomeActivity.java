/*
 * Shows a smart-home screen with three device groups (the TinyWhale/jd list, the LifeSmart/ls list
 * and hosts) below a horizontal strip of room chips. Loading starts in initData with getJdInfo,
 * which continues to getLsInfo on success or error, which continues to getDeviceList(null) on
 * success or error. getDeviceList queries DeviceControlManager when an account is stored and
 * uploads what it finds. It then fetches the server's device list and, chained after it, the host
 * list, and sets section and empty-state visibility from the results. Room taps, pull-to-refresh,
 * onNewIntent and three shared view models all lead to getDeviceList, with tvTemp and refreshRoom
 * holding the room selection between calls.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fy.baselibrary.aop.annotation.ClickFilter;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.GsonUtils;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.KVUtil;
import com.fy.baselibrary.utils.LogUtil;
import com.fy.baselibrary.utils.notify.Toasty;
import com.google.gson.Gson;
import com.jd.smartcloudmobilesdk.authorize.AuthorizeCallback;
import com.jd.smartcloudmobilesdk.authorize.AuthorizeManager;
import com.jd.smartcloudmobilesdk.devicecontrol.DeviceControlManager;
import com.jd.smartcloudmobilesdk.net.ResponseCallback;
import com.jd.smartcloudmobilesdk.utils.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelledor.smartbox.Const;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.adapter.LifeSmartAdapter;
import com.pelledor.smartbox.adapter.TinyWhaleAdapter;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.JdAccountInfo;
import com.pelledor.smartbox.bean.JdDeviceModel;
import com.pelledor.smartbox.bean.JdTemp;
import com.pelledor.smartbox.bean.JdToken;
import com.pelledor.smartbox.bean.LifeSmartModel;
import com.pelledor.smartbox.bean.NewHostBean;
import com.pelledor.smartbox.bean.SmartDeviceListBean;
import com.pelledor.smartbox.bean.TinyWhaleModel;
import com.pelledor.smartbox.bean.UploadJdDeviceBean;
import com.pelledor.smartbox.bean.UploadJdDeviceResult;
import com.pelledor.smartbox.dao.DeviceListViewModel;
import com.pelledor.smartbox.dao.DeviceViewModel;
import com.pelledor.smartbox.dao.FeedIdViewModel;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.request.NetDialog;
import com.pelledor.smartbox.ui.activity.xs.HostActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartHomeActivity extends BaseActivity implements IBaseActivity {

    @BindView(R.id.Rl_base_bg)
    RelativeLayout RlBaseBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_tiny_whale)
    RecyclerView rvWhale;
    @BindView(R.id.rv_life_smart)
    RecyclerView rvLifeSmart;
    @BindView(R.id.rv_room)
    RecyclerView rvRoom;
    @BindView(R.id.rv_new_smart)
    RecyclerView rvNewSmart;
    @BindView(R.id.ll_jd_device)
    LinearLayout llJdDevice;
    @BindView(R.id.ll_ls_device)
    LinearLayout llLsDevice;
    @BindView(R.id.ll_xs_device)
    LinearLayout llXsDevice;
    @BindView(R.id.ll_empty_device)
    LinearLayout llEmpty;
    @BindView(R.id.ll_device)
    LinearLayout llDevice;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Sent as the state of the authorization request and again, with the code, to getJdToken; the
     * authorization callback compares the returned state against it before going on.
     */
    private final String JD_STATE_CODE = "123";
    /**
     * Filled from DeviceControlManager's result on each load, one TinyWhaleModel per device; it is
     * also the list tinyWhaleAdapter was built with, though later loads hand the adapter the
     * server's jd list through setNewData.
     */
    private List<TinyWhaleModel> jdDevices = new ArrayList<>();
    private List<LifeSmartModel> lsDevices = new ArrayList<>();
    private List<NewHostBean> xsDevices = new ArrayList<>();
    /**
     * Upload payload rebuilt on each successful DeviceControlManager load; it is cleared first so
     * devices from an earlier load are not sent twice.
     */
    private List<UploadJdDeviceBean> uploadJdDeviceBeans = new ArrayList<>();
    private TinyWhaleAdapter tinyWhaleAdapter;
    private LifeSmartAdapter lifeSmartAdapter;
    private RoomAdapter roomAdapter;
    private HostAdapter hostAdapter;
    /**
     * The room chip currently shown as selected; its tag holds that chip's room code, which
     * refresh and RoomAdapter.convert read back. Null means no room was picked, which RoomAdapter
     * treats as the all-rooms chip.
     */
    private TextView tvTemp;
    /**
     * When true, the next server response rebuilds the room strip from its room code list; a room
     * tap sets it false so filtering by one room does not replace the strip, and the response
     * handler sets it back to true.
     */
    private boolean refreshRoom = true;
    // "000" stands for all rooms
    private List<String> roomList = new ArrayList<String>() {{
        add("000");
    }};

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_smart_home;
    }

    /**
     * Wires the four horizontal lists, the room tap handler and pull-to-refresh before any data
     * arrives, registers the three view models, then starts the load chain.
     */
    @StatusBar(navColor = 2131100031, statusColor = 2131100031)
    @Override
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        tvTitle.setText("智能家居");
        tvRight.setText(R.string.add_device);
        tvRight.setTextColor(getResources().getColor(R.color.bg));
        tvRight.setVisibility(View.VISIBLE);
        RlBaseBg.setBackgroundResource(R.color.white);
        LinearLayoutManager linearLayoutManager_https = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManager_http = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManager_host = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManager_room = new LinearLayoutManager(this);
        linearLayoutManager_https.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_http.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_host.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager_room.setOrientation(LinearLayoutManager.HORIZONTAL);
        tinyWhaleAdapter = new TinyWhaleAdapter(jdDevices);
        lifeSmartAdapter = new LifeSmartAdapter(lsDevices);
        hostAdapter = new HostAdapter(xsDevices);
        roomAdapter = new RoomAdapter(roomList);
        rvWhale.setLayoutManager(linearLayoutManager_https);
        rvWhale.setAdapter(tinyWhaleAdapter);
        rvLifeSmart.setLayoutManager(linearLayoutManager_http);
        rvLifeSmart.setAdapter(lifeSmartAdapter);
        rvNewSmart.setLayoutManager(linearLayoutManager_host);
        rvNewSmart.setAdapter(hostAdapter);

        rvRoom.setLayoutManager(linearLayoutManager_room);

        roomAdapter.bindToRecyclerView(rvRoom);
        rvRoom.setAdapter(roomAdapter);

        // Moves the highlight to the tapped chip and loads that room. Example: tapping the chip
        // for "101" deselects the old chip, tags the new one with "101", sets refreshRoom false
        // and calls getDeviceList("101"); tapping the "000" chip also reaches getDeviceList, which
        // turns that code into null.
        roomAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (tvTemp != null) {
                tvTemp.setSelected(false);
            }
            TextView tvRoom = view.findViewById(R.id.tv_room);
            tvRoom.setSelected(true);
            tvTemp = tvRoom;
            tvTemp.setTag(adapter.getItem(position));
            refreshRoom = false;
            getDeviceList((String) adapter.getItem(position));
        });

        initView();

        DeviceListViewModel deviceListViewModel = ViewModelProviders.of(this).get(DeviceListViewModel.class);
        DeviceViewModel deviceViewModel = ViewModelProviders.of(this).get(DeviceViewModel.class);
        FeedIdViewModel feedIdViewModel = ViewModelProviders.of(this).get(FeedIdViewModel.class);
        // The models are stored in the shared Const map under these keys so code outside this
        // activity can reach them; each observer below reloads every room with getDeviceList(null)
        // and drops the room selection.
        Const.viewModelHashMap.put("JD_DEVICE_LIST_VIEWMODEL", deviceListViewModel);
        Const.viewModelHashMap.put("JD_DEVICE_VIEWMODEL", deviceViewModel);
        Const.viewModelHashMap.put("JD_DEVICE_FEED_ID_VIEWMODEL", feedIdViewModel);
        deviceListViewModel.getJdDeviceModel().observe(this, jdDeviceModel -> {
            getDeviceList(null);
            // Clearing tvTemp makes the next RoomAdapter bind highlight the "000" chip.
            tvTemp = null;
        });
        deviceViewModel.getJdDeviceModel().observe(this, new Observer<JdTemp>() {
            @Override
            public void onChanged(JdTemp jdTemp) {
                getDeviceList(null);
                tvTemp = null;
            }
        });

        feedIdViewModel.getIdDeviceModel().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                getDeviceList(null);
                tvTemp = null;
            }
        });
        // Starts the load chain; each step hands on to the next on success or error, so the device
        // list is reached even when the account requests fail.
        getJdInfo();

    }

    private void initView() {
        // Load-more is switched off, so only pull-down refresh reaches the listener below.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the selected room and keeps the room strip as it is; with no selection
                // it reloads all rooms and rebuilds the strip.
                if (tvTemp != null) {
                    refreshRoom = false;
                    getDeviceList((String) tvTemp.getTag());
                } else {
                    getDeviceList(null);
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends any running refresh or load-more animation so the header is not left spinning when
        // the screen returns; the requests themselves are not touched here.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads all rooms whenever the activity is brought back with a new intent.
        getDeviceList(null);
        LogUtil.e("onNewIntent");
    }

    @ClickFilter
    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(SmartHomeActivity.this, AddDeviceActivity.class));
                break;
        }

    }

    /**
     * Runs the authorization flow: the SDK returns a code and state, the code and JD_STATE_CODE go
     * to the server's getJdToken, and a non-empty token is registered with AuthorizeManager before
     * the account is reloaded and DeviceConfigActivity is opened.
     */
    private void bind() {
        AuthorizeManager.getInstance().authorize(
                "YOUR_JD_APP_KEY",
                "https://www.app.example",
                JD_STATE_CODE,
                new AuthorizeCallback() {
                    @Override
                    public void onResponse(String code, String state) {
                        ArrayMap<String, String> params = new ArrayMap<>();
                        params.put("code", code);
                        params.put("state", JD_STATE_CODE);
                        // The token request goes on only when JD_STATE_CODE ends with the returned
                        // state; otherwise the network error toast is shown and no token is
                        // requested.
                        if (JD_STATE_CODE.endsWith(state)) {
                            IProgressDialog progressDialog = new NetDialog().init(SmartHomeActivity.this).setDialogMsg(R.string.data_loading);
                            RequestUtils.create(ApiService.class)
                                    .getJdToken(params)
                                    .compose(RxHelper.handleResult())
                                    .compose(RxHelper.bindToLifecycle(SmartHomeActivity.this))
                                    .subscribe(new NetCallBack<JdToken>(progressDialog) {
                                        @Override
                                        protected void onSuccess(JdToken jdToken) {
                                            if (!TextUtils.isEmpty(jdToken.getToken())) {
                                                AuthorizeManager.getInstance().registerAccessToken(jdToken.getToken());
                                                // getJdInfo stores the new account in
                                                // Const.jdAccount and so restarts the whole load
                                                // chain.
                                                getJdInfo();
                                                JumpUtils.jump(SmartHomeActivity.this, DeviceConfigActivity.class, null);
                                            }
                                        }
                                    });
                        } else {
                            Toasty.toastMsg(getString(R.string.internetError), false);
                        }
                    }
                }
        );
    }

    /**
     * Fetches the linked account from the server; getLsInfo follows on both success and error so
     * the device list loads even when this step fails.
     */
    private void getJdInfo() {
        RequestUtils.create(ApiService.class)
                .getJdAccountInfo()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<JdAccountInfo>() {
                    @Override
                    protected void onSuccess(JdAccountInfo jdAccountInfo) {
                        getLsInfo();
                        // Const.jdAccount being non-null is what lets getDeviceList query
                        // DeviceControlManager, so it is stored even for an unbound account; only
                        // a bind value of 1 also registers the token with the SDK.
                        Const.jdAccount = jdAccountInfo;
                        if (jdAccountInfo.getBind() != 1) {
                            return;
                        }
                        AuthorizeManager.getInstance().registerAccessToken(jdAccountInfo.getToken());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getLsInfo();
                    }
                });
    }

    /**
     * Reads the ls bind state into Const.lsBind and then loads all rooms. The response object is
     * turned into a string and parsed as JSON; a missing isBind key gives false, and a parse error
     * leaves Const.lsBind as it was.
     */
    private void getLsInfo() {
        IProgressDialog progressDialog = new NetDialog().init(SmartHomeActivity.this).setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class).getLsBindState()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>(progressDialog) {
                    @Override
                    protected void onSuccess(Object jsonObject) {
                        try {
                            Const.lsBind = new JSONObject(String.valueOf(jsonObject)).optBoolean("isBind", false);
                        } catch (JSONException je) {
                            je.printStackTrace();
                        }
                        getDeviceList(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other callbacks here, this onError does not call
                        // super.onError, and it still loads the device list.
                        getDeviceList(null);
                    }
                });
    }

    /**
     * Runs two independent loads: the DeviceControlManager list, only when Const.jdAccount is set,
     * whose result is uploaded to the server; and the server's own device list followed by the
     * host list, which fill the three sections. "000" is mapped to null first so the all-rooms
     * chip asks the server for every room.
     */
    private void getDeviceList(String roomCode) {
        if ("000".equals(roomCode)) {
            roomCode = null;
        }
        if (Const.jdAccount != null) {
            DeviceControlManager.getDeviceList(new ResponseCallback() {
                @Override
                public void onSuccess(String s) {
                    if (CommonUtil.isSuccess(s)) {
                        // Both lists are cleared only after a successful response, so a failed
                        // call leaves the previous payload in place.
                        uploadJdDeviceBeans.clear();
                        jdDevices.clear();
                        JdDeviceModel jdDeviceModel = new Gson().fromJson(s, JdDeviceModel.class);
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        // Only the first result entry's list is read. A null or empty result, a
                        // null first entry, or a null or empty list all count as no devices and
                        // send the empty upload instead.
                        if (jdDeviceModel.getResult() == null ||
                                jdDeviceModel.getResult().size() < 1 ||
                                jdDeviceModel.getResult().get(0) == null ||
                                jdDeviceModel.getResult().get(0).getList() == null ||
                                jdDeviceModel.getResult().get(0).getList().size() < 1) {
                            uploadNoneDevices();
                            return;
                        }
                        // Each device yields a display model through jdListBean2TinyWhale and an
                        // upload bean; feedId is turned into its decimal string, e.g. 42 becomes
                        // "42", and deviceType is stringified the same way.
                        for (int i = 0; i < jdDeviceModel.getResult().get(0).getList().size(); i++) {
                            JdDeviceModel.ResultBean.ListBean listBean = jdDeviceModel.getResult().get(0).getList().get(i);
                            jdDevices.add(jdListBean2TinyWhale(listBean));
                            UploadJdDeviceBean uploadJdDeviceBean = new UploadJdDeviceBean();
                            uploadJdDeviceBean.setDeviceType(String.valueOf(listBean.getDeviceType()));
                            uploadJdDeviceBean.setJdDeviceId(listBean.getDeviceId());
                            uploadJdDeviceBean.setProductUuid(listBean.getProductUuid());
                            uploadJdDeviceBean.setPImgUrl(listBean.getAppPic());
                            uploadJdDeviceBean.setCname(listBean.getCName());
                            uploadJdDeviceBean.setDeviceName(listBean.getDeviceName());
                            uploadJdDeviceBean.setFeedId(Long.toString(listBean.getFeedId()));
                            uploadJdDeviceBean.setStat(listBean.getStatus());
                            uploadJdDeviceBeans.add(uploadJdDeviceBean);
                        }
                        // Sent after the loop so the server receives the whole list in one
                        // request.
                        uploadDevices();
                    } else if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.finishRefresh();
                    }
                }

                @Override
                public void onFailure(String s) {
                    LogUtil.e("onFailure：" + s);
                    if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.finishRefresh();
                    }
                }
            });
        }

        IProgressDialog progressDialog = new NetDialog().init(SmartHomeActivity.this).setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class)
                .getSmartDeviceList(roomCode)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .flatMap(new Function<SmartDeviceListBean, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(SmartDeviceListBean smartDeviceListBean) throws Exception {
                        List<TinyWhaleModel> jd = smartDeviceListBean.getJd();
                        List<LifeSmartModel> ls = smartDeviceListBean.getLs();
                        llDevice.setVisibility(View.VISIBLE);
                        llJdDevice.setVisibility(View.VISIBLE);
                        rvWhale.setVisibility(View.VISIBLE);
                        llLsDevice.setVisibility(View.VISIBLE);
                        rvLifeSmart.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        tinyWhaleAdapter.setNewData(jd);
                        lifeSmartAdapter.setNewData(ls);
                        // With refreshRoom true the strip becomes the fixed "000" chip followed by
                        // the server's codes, e.g. ["000"] plus ["101","102"] gives
                        // ["000","101","102"]; a new list is built so the field holding "000" does
                        // not grow on each load.
                        if (refreshRoom) {
                            List<String> roomList = new ArrayList<>();
                            roomList.addAll(SmartHomeActivity.this.roomList);
                            roomList.addAll(smartDeviceListBean.getRoomCodeList());
                            roomAdapter.setNewData(roomList);
                        }
                        // The flag is reset after each response, so a room tap affects only the
                        // load it starts.
                        if (!refreshRoom) {
                            refreshRoom = true;
                        }
                        if (jd == null || jd.size() == 0) {
                            llJdDevice.setVisibility(View.GONE);
                            rvWhale.setVisibility(View.GONE);
                        }
                        if (ls == null || ls.size() == 0) {
                            llLsDevice.setVisibility(View.GONE);
                            rvLifeSmart.setVisibility(View.GONE);
                        }
                        return getHost();
                    }
                })
                .subscribe(new NetCallBack<Object>(progressDialog) {
                    @Override
                    protected void onSuccess(Object o) throws UnsupportedEncodingException {
                        // The chained observable carries a plain Object, so the host payload is
                        // reserialized and parsed into NewHostBean items.
                        List<NewHostBean> newHostBeans = GsonUtils.jsonToList(GsonUtils.toJson(o), NewHostBean.class);
                        llXsDevice.setVisibility(View.VISIBLE);
                        rvNewSmart.setVisibility(View.VISIBLE);
                        hostAdapter.setNewData(newHostBeans);
                        if (newHostBeans == null || newHostBeans.size() == 0) {
                            llXsDevice.setVisibility(View.GONE);
                            rvNewSmart.setVisibility(View.GONE);
                        }
                        // The empty state shows only when the jd and ls lists were hidden by the
                        // flatMap step and the host list is empty too.
                        if (rvLifeSmart.getVisibility() == View.GONE &&
                                rvWhale.getVisibility() == View.GONE &&
                                (newHostBeans == null || newHostBeans.size() == 0)) {
                            llDevice.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        llXsDevice.setVisibility(View.GONE);
                        rvNewSmart.setVisibility(View.GONE);
                        if (rvLifeSmart.getVisibility() == View.GONE &&
                                rvWhale.getVisibility() == View.GONE) {
                            llDevice.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    /**
     * Requests the host list through bindXinSheng with three empty strings and the deviceCode
     * stored in KVUtil; it is returned unsubscribed so getDeviceList can chain it.
     */
    private Observable<Object> getHost() {
        return RequestUtils.create(ApiService.class)
                .bindXinSheng("", "", "", KVUtil.getKVSaveStr("deviceCode"))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this));
    }

    @SuppressLint("CheckResult")
    private void uploadNoneDevices() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("data", "");
        RequestUtils.create(ApiService.class)
                .uploadNoneJdDevice(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object o) throws UnsupportedEncodingException {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void uploadDevices() {
        String s = new Gson().toJson(uploadJdDeviceBeans);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("data", s);
        RequestUtils.create(ApiService.class)
                .uploadJdDevice(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<UploadJdDeviceResult>() {
                    @Override
                    protected void onSuccess(UploadJdDeviceResult uploadJdDeviceResult) throws UnsupportedEncodingException {
                    }
                });
    }

    /**
     * Builds the display model for one device: the image comes from getCImgUrl, while the upload
     * bean takes getAppPic, and roomCode is always empty.
     */
    private TinyWhaleModel jdListBean2TinyWhale(JdDeviceModel.ResultBean.ListBean jdListBean) {
        TinyWhaleModel tinyWhaleModel = new TinyWhaleModel();
        tinyWhaleModel.setCname(jdListBean.getCName());
        tinyWhaleModel.setDeviceName(jdListBean.getDeviceName());
        tinyWhaleModel.setFid(Long.toString(jdListBean.getFeedId()));
        tinyWhaleModel.setJdDeviceId(jdListBean.getDeviceId());
        tinyWhaleModel.setPImgUrl(jdListBean.getCImgUrl());
        tinyWhaleModel.setProductUuid(jdListBean.getProductUuid());
        tinyWhaleModel.setRoomCode("");
        return tinyWhaleModel;
    }


    /**
     * Binds one host card: its name, the cover image when one is set, and an online or offline
     * label chosen by comparing getGatewayIsOnline with the string "true".
     */
    class HostAdapter extends BaseQuickAdapter<NewHostBean, BaseViewHolder> {


        public HostAdapter(List<NewHostBean> data) {
            super(R.layout.item_smart_home_device, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, NewHostBean item) {
            baseViewHolder.setText(R.id.tv_device_name, item.getGatewayName());
            TextView tv_device_state = (TextView) baseViewHolder.getView(R.id.tv_device_state);
            if (!TextUtils.isEmpty(item.getCoverImg()))
                Glide.with(SmartHomeActivity.this).
                        load(item.getCoverImg()).
                        into((ImageView) baseViewHolder.getView(R.id.iv_device_icon));
            if (item.getGatewayIsOnline().equals("true")) {
                tv_device_state.setTextColor(mContext.getResources().getColor(R.color.bg));
                tv_device_state.setText(mContext.getString(R.string.online));
            } else {
                tv_device_state.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_device_state.setText(mContext.getString(R.string.offline));
            }

            // The control button opens HostActivity with the gateway id under "id" only for an
            // online host; an offline host gets a toast instead.
            baseViewHolder.getView(R.id.mb_control).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.getGatewayIsOnline().equals("true")) {
                        Toasty.toastMsg("主机离线，请检查主机网络状态", false);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getGatewayId());
                    JumpUtils.jump(SmartHomeActivity.this, HostActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Shows each room code through Const.ROOM_ID_NAME_MAP and keeps tvTemp pointing at the bound
     * view of the selected room, since rows are rebound into other views after setNewData or
     * scrolling.
     */
    class RoomAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public RoomAdapter(List<String> roomList) {
            super(R.layout.item_room, roomList);
        }


        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tvRoom = helper.getView(R.id.tv_room);
            tvRoom.setText(Const.ROOM_ID_NAME_MAP.get(item));
            // A row matching the stored tag is selected again and becomes tvTemp, so the selection
            // follows the row when its old view is reused.
            if (tvTemp != null && TextUtils.equals((String) tvTemp.getTag(), item)) {
                tvRoom.setSelected(true);
                tvTemp = tvRoom;
                tvTemp.setTag(item);
            } else {
                tvRoom.setSelected(false);
            }
            // With no selection, or with "000" selected, the "000" row is selected and becomes
            // tvTemp; e.g. after an observer clears tvTemp, the next bind highlights the all-rooms
            // chip.
            if (((tvTemp == null) || TextUtils.equals((String) tvTemp.getTag(), "000")) && item.equals("000")) {
                tvRoom.setSelected(true);
                tvTemp = tvRoom;
                tvTemp.setTag(item);
            }


        }
    }
}
