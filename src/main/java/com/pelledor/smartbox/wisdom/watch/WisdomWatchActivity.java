/*
 * Shows the latest health and location readings of one watch, identified by the IMEI passed in the
 * launching Intent, and lets the user unbind it. initData sets up the map and pull-to-refresh,
 * then calls requestData, which also runs again on each pull. Its success callback fills the
 * reading rows, centres the map, and stores location_info for the map-click jump. It then starts
 * an asynchronous reverse-geocode, and the listener callback for that writes the address text. The
 * MapView's lifecycle is relayed from the activity's own callbacks, and removal goes through a
 * confirm dialog, the unbind request, finish and a DeviceEvent post.
 */
package com.pelledor.smartbox.wisdom.watch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.base.dialog.CommonDialog;
import com.fy.baselibrary.base.dialog.DialogConvertListener;
import com.fy.baselibrary.base.dialog.NiceDialog;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.drawable.ShapeBuilder;
import com.fy.baselibrary.utils.notify.Toasty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.event.DeviceEvent;
import com.pelledor.smartbox.map.MapManager;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class WisdomWatchActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.fl_map)
    FrameLayout flMap;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.watch_dw)
    TextView watchDW;           //定位地址
    @BindView(R.id.watch_dw_time)
    TextView watchDwTime;       //定位时间
    @BindView(R.id.watch_jb)
    TextView watchJB;           //计步
    @BindView(R.id.watch_jb_time)
    TextView watchJbTime;       //计步时间
    @BindView(R.id.watch_xy)
    TextView watchXy;           //血压
    @BindView(R.id.watch_xy_time)
    TextView watchXYTime;       //血压时间
    @BindView(R.id.watch_xyang)
    TextView watchXYang;        //血氧
    @BindView(R.id.watch_xyang_time)
    TextView watchXYangTime;    //血氧时间
    @BindView(R.id.watch_xl)
    TextView watchXl;            //心率
    @BindView(R.id.watch_xl_time)
    TextView watchXLTime;        //心率时间
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.watch_tw)
    TextView watchTw;
    @BindView(R.id.watch_tw_time)
    TextView watchTwTime;
    @BindView(R.id.user)
    TextView user;
    @BindView(R.id.tv_imei)
    TextView tvImeiView;

    /**
     * IMEI from the "deviceimei" extra; when it is empty, requestData returns at once and the rows
     * stay unfilled.
     */
    private String mImeiStr;
    /**
     * Phone number from the "PHONE" extra; sent with the unbind request and shown after the binder
     * label.
     */
    private String mPhone;
    /**
     * Location from the last successful load; it stays null until then, which the map-click
     * listener checks before jumping.
     */
    private WatchDeviceInfoModel.LocationInfoBean location_info;

    /**
     * Map taken from mapView in initData; showMapLocation hands it to MapManager.
     */
    private AMap mapViewMap;

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_wisdom_watch;
    }

    @Override
    @StatusBar(statusColor = 2131100031, navColor = 2131100031)
    public void initData(Activity activity, Bundle savedInstanceState) {
        super.initData(activity, savedInstanceState);
        StatusBarContentColor.setStatusTextColor(this, true, true);
        initRefresh();
        tvTitle.setText(getString(R.string.wisdom_pension));
        // The MapView must get onCreate with the saved state before getMap below is used.
        mapView.onCreate(savedInstanceState);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(Color.parseColor("#7588FF"));
        tvRight.setText(getString(R.string.remove_wisdom_device));
        Intent intent = getIntent();
        // Both extras are read once here; a missing "deviceimei" leaves mImeiStr null, so
        // requestData does nothing.
        mImeiStr = intent.getStringExtra("deviceimei");
        mPhone = intent.getStringExtra("PHONE");
        mapViewMap = mapView.getMap();
        // A tap anywhere on the map opens MapActivity with the last loaded position under
        // "LAT"/"LON" and the IMEI; the tapped coordinate itself is ignored.
        mapViewMap.setOnMapClickListener(latLng -> {
            // no location loaded yet
            if (location_info == null) return;
            double lat = location_info.lat;
            double lng = location_info.lng;
            Bundle bundle = new Bundle();
            bundle.putDouble("LAT", lat);
            bundle.putDouble("LON", lng);
            bundle.putString("IMEIKey", mImeiStr);
            JumpUtils.jump(this, MapActivity.class, bundle);
        });
        // Only pull-to-refresh is used, so the empty onLoadMore below is never reached.
        mRefreshLayout.setEnableLoadMore(false);
        requestData();
    }


    /**
     * The MapView needs the activity lifecycle relayed to it: resume, pause and destroy are each
     * forwarded from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mapView) {
            mapView.onDestroy();
        }
    }

    /**
     * Bound by the generated view binding to the back arrow and the right-hand text, which this
     * screen labels as the remove-device action.
     */
    @OnClick({R.id.iv_back,R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                showRemoveDeviceDialog();
                break;
        }
    }

    /**
     * Each pull re-runs requestData, and both the success and the error callback of that request
     * end the refresh animation.
     */
    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();

            }
        });
    }

    /**
     * Confirm starts deleteDevice without dismissing the dialog itself, while cancel dismisses it;
     * the dialog takes 80% of the width.
     */
    private void showRemoveDeviceDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_user)
                .setDialogConvertListener(new DialogConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final CommonDialog dialog) {
                        ShapeBuilder.create()
                                .solid(R.color.white)
                                .stroke(2, R.color.stroke)
                                .radius(24)
                                .setBackBg(holder.getView(R.id.user_layout));

                        holder.setText(R.id.tv_user_context, R.string.remove_dialog);
                        holder.setText(R.id.tv_confirm, R.string.ok);
                        holder.setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteDevice();
                            }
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
     * On success a toast is shown, the screen closes, and a DeviceEvent is posted so EventBus
     * subscribers can react to the removal; on error only a retry toast appears and the screen
     * stays open.
     */
    private void deleteDevice() {
        RequestUtils.create(ApiService.class)
                .unBindIotDevice(mPhone, mImeiStr)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object data) throws UnsupportedEncodingException {
                        Toasty.toastMsg("删除成功", false);
                        finish();
                        EventBus.getDefault().post(new DeviceEvent());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Toasty.toastMsg("删除异常，请重新操作", false);
                    }
                });
    }

    /**
     * Loads the latest readings for mImeiStr and fills the screen; called once from initData and
     * again on every pull-to-refresh.
     */
    private void requestData() {
        if (TextUtils.isEmpty(mImeiStr)) return;
        RequestUtils.create(ApiService.class)
                .getLatestHealthInfo(mImeiStr)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<WatchDeviceInfoModel>() {
                    @Override
                    protected void onSuccess(WatchDeviceInfoModel data) throws UnsupportedEncodingException {
                        // The refresh animation is ended before the null check, so it stops even
                        // when no data arrives.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        if (data == null) return;
                        WatchDeviceInfoModel.HealthInfoBean health_info = data.health_info;
                        // location_info is replaced before the map moves, so a later map tap opens
                        // the newest position.
                        location_info = data.location_info;
                        showMapLocation(location_info.lat,location_info.lng);
                        tvImeiView.setText(health_info.Imei);
                        user.setText("绑定者：" + mPhone);

                        int steps = health_info.Steps;               //步数
                        Double distance = health_info.Distance;      //距离
                        Double calorie = health_info.Calorie;        //消耗
                        // Example: Steps 1200, Distance 0.8 and Calorie 45.0 give "计步：1200步 0.8公里
                        // 45.0卡路里".
                        watchJB.setText("计步：" + steps + "步 " + distance + "公里 " + calorie + "卡路里");
                        // The step row's time is the phone's clock when the response arrives, not
                        // a time sent by the device.
                        watchJbTime.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis())));

                        Integer heartRate = health_info.HeartRate;  //心率
                        // A heart rate of 0 counts as no reading and shows "-".
                        watchXl.setText(heartRate == 0 ? "-" : ("心率：" + heartRate + "bpm"));
                        watchXLTime.setText(TextUtils.isEmpty(health_info.HrTime) ? "-" : health_info.HrTime);

                        String bpMax = health_info.BloodPressureMax;    //收缩压
                        String bpMin = health_info.BloodPressureMin;    //舒张压
                        String bpTime = health_info.BpTime;             //血压探测时间
                        // Example: max "120" and min "80" give "血压：120/80mmHg"; empty max with min
                        // "80" gives "血压：/80mmHg"; empty min gives "血压：120/-mmHg".
                        String bpStr = "血压："
                                + (TextUtils.isEmpty(bpMax) ? "" : bpMax) + "/"
                                + (TextUtils.isEmpty(bpMin) ? "-" : bpMin)
                                + "mmHg";
                        // Only when both values are empty is the whole row replaced by "-".
                        bpStr = TextUtils.isEmpty(bpMax) && TextUtils.isEmpty(bpMin) ? "-" : bpStr;
                        watchXy.setText(bpStr);
                        watchXYTime.setText(TextUtils.isEmpty(bpTime) ? "-" : bpTime);

                        String temperature = health_info.Temperature;             //体温
                        String temperatureTime = health_info.TemperatureTime;     //体温探测时间
                        // The label is built before the empty check, so an empty temperature still
                        // ends up as "-" and not a bare unit; blood oxygen below works the same
                        // way.
                        String twStr = "体温：" + temperature + "℃";
                        watchTw.setText(TextUtils.isEmpty(temperature) ? "-" : twStr);
                        watchTwTime.setText(TextUtils.isEmpty(temperatureTime) ? "-" : temperatureTime);

                        String bloodOxygen = health_info.BloodOxygen;         //血氧
                        String bloodOxygenTime = health_info.BloodOxygenTime; //血氧探测时间
                        String bloodOxygenStr = "血氧：" + bloodOxygen + "%";
                        watchXYang.setText(TextUtils.isEmpty(bloodOxygen) ? "-" : bloodOxygenStr);
                        watchXYangTime.setText(TextUtils.isEmpty(bloodOxygenTime) ? "-" : bloodOxygenTime);

                        // The location row's time comes from signalTime, while its address is
                        // filled later by onRegeocodeSearched.
                        watchDwTime.setText(TextUtils.isEmpty(location_info.signalTime) ? "-" : location_info.signalTime);

                        // Reverse geocoding runs last and asynchronously; its answer arrives in
                        // onRegeocodeSearched on this activity.
                        LatLonPoint latLonPoint = new LatLonPoint(location_info.lat, location_info.lng);
                        getLocationName(latLonPoint);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Passes the map and point to the MapManager singleton, which decides how the position is
     * shown.
     */
    private void showMapLocation(double lat, double lng) {
        LatLng latLng = new LatLng(lat, lng);
        MapManager.getInstance().showMap(mapViewMap, latLng);

    }

    /**
     * Each call builds a new GeocodeSearch with this activity as listener and asks for the address
     * within a search radius of 200 around the point, in the AMap coordinate system.
     */
    private void getLocationName(LatLonPoint latLonPoint){
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint,200,GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    /**
     * Writes the formatted address only when rCode is 1000 and each level of the result is
     * non-null; otherwise the previous address text stays.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 1000) {
            if(result != null && result.getRegeocodeAddress() != null &&
                    result.getRegeocodeAddress().getFormatAddress() != null){
                String address = result.getRegeocodeAddress().getFormatAddress();
                watchDW.setText(address);
            }
        }
    }

    /**
     * Required by the listener interface; this class only starts reverse searches, so this
     * forward-geocode callback just logs.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        Log.i("glc","onRegeocodeSearched: "+result.toString());
    }
}
