/*
 * Shows a watch's position on an AMap 2D map next to the user's own position, and labels it with a
 * reverse-geocoded address. The watch coordinates and IMEI come from intent extras. The user's
 * point starts from the stored LOCATION_LAT/LON, and a one-shot AMap fix refreshes it once
 * location permission is granted. Each successful geocode passes the map, IMEI, address and the
 * two-point latLngs list to MapManager for drawing. latLngs is shared state that the location
 * callback replaces, so a later geocode draws the fresh user point. The activity forwards its
 * lifecycle calls to the MapView.
 */
package com.pelledor.smartbox.wisdom.watch;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.KVUtil;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.map.MapManager;
import com.pelledor.smartbox.utils.PermissionVerfiy;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Taken from mapView after mapView.onCreate has run in initData.
     */
    private AMap mMap;
    @BindView(R.id.map)
    MapView mapView;
    /**
     * The watch position, always stored first in latLngs.
     */
    private LatLng latLng;
    private PermissionVerfiy permissionVerfiy;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private double lat;
    private double lon;
    private String mDeviceImeiStr;
    /**
     * Holds [watch, user] in that order; it is rebuilt when a live fix arrives.
     */
    private List<LatLng> latLngs;
    private AMapLocationClient mLocationClient;

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_map;
    }

    @Override
    @StatusBar(navColor = R.color.color_bg, statusColor = R.color.color_bg)
    public void initData(Activity activity, Bundle savedInstanceState) {
        super.initData(activity, savedInstanceState);
        //地图权限
        showPermissionDialog();
        StatusBarContentColor.setStatusTextColor(this, true, true);
        tvTitle.setText(getString(R.string.wisdom_pension));
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        ivBack.setOnClickListener(view -> finish());
        mMap = mapView.getMap();
        Intent intent = getIntent();
        // A missing extra defaults to 0.0, so the camera would centre on latitude 0, longitude 0.
        lat = intent.getDoubleExtra("LAT", 0.00);
        lon = intent.getDoubleExtra("LON", 0.00);
        mDeviceImeiStr = intent.getStringExtra("IMEIKey");
        latLng = new LatLng(lat, lon);
        // The camera targets the watch at zoom 18, tilt 30 and bearing 20.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18f, 30f, 20f));
        mMap.moveCamera(cameraUpdate);
        // These are the last values saved by getLocation on an earlier visit.
        double lat_LOCATION = KVUtil.getKVSaveDouble("LOCATION_LAT");
        double lon_LOCATION = KVUtil.getKVSaveDouble("LOCATION_LON");
        LatLng latLngMine = new LatLng(lat_LOCATION, lon_LOCATION);
        //添加地图点标记
        latLngs = new ArrayList<>();
        latLngs.add(latLng);
        latLngs.add(latLngMine);
        //通过经纬度搜索详细地址
        getLocationName(new LatLonPoint(lat, lon));
    }

    /**
     * 通过经纬度获取地址
     *
     * @param latLonPoint
     */
    private void getLocationName(LatLonPoint latLonPoint) {
        // Each call builds a new search whose result arrives asynchronously in
        // onRegeocodeSearched.
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Searches within 200 metres of the point, with coordinates in AMap's own system.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 静态权限
     */
    protected static final String[] XIAOMILOCATION = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * 弹出权限dialog
     */
    private void showPermissionDialog() {
        if (permissionVerfiy == null) {
            permissionVerfiy = new PermissionVerfiy(MapActivity.this);
        }
        permissionVerfiy.verify(new PermissionVerfiy.onPermissionListener() {
            @Override
            public void onPermissionListener() {
                //获取定位
                getLocation();
            }

            @Override
            public void onPermissionRefuse() {

            }
        }, XIAOMILOCATION);
    }

    /**
     * 获取高德定位
     */
    private void getLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A non-zero error code means the fix failed, so nothing is saved and the stored
                // position remains.
                if (amapLocation.getErrorCode() != 0) {
                    return;
                }
                //获取定位信息
                double latitude = amapLocation.getLatitude();
                double longitude = amapLocation.getLongitude();
                String detailLocation = amapLocation.getAddress();
                Log.i("glc", "onLocationChanged: -------------------------");
                // Saved so the next opening of this screen starts from this position.
                KVUtil.saveDoubleToKV("LOCATION_LAT", latitude);
                KVUtil.saveDoubleToKV("LOCATION_LON", longitude);
                KVUtil.saveStrToKV("LOCATION_NAME", detailLocation);
                // Stops after the first good fix; setOnceLocationLatest below also asks for a
                // single result.
                mLocationClient.stopLocation();
                LatLng latLngMine = new LatLng(latitude, longitude);
                //添加地图点标记
                latLngs = new ArrayList<>();
                latLngs.add(latLng);
                latLngs.add(latLngMine);
                // This geocodes the watch coordinates again, not the user's fix, so the label
                // stays the watch address while the redraw uses the new latLngs.
                LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
                getLocationName(latLonPoint);
            }
        });
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //只取最新的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //关闭定位缓存
        mLocationOption.setLocationCacheEnable(false);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rcode) {
        // Markers are drawn only for AMap's success code 1000 with a non-null formatted address;
        // any other outcome draws nothing.
        if (rcode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                //地图
                MapManager.getInstance().shwoMoreMarker(mMap, mDeviceImeiStr, addressName, latLngs);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // No forward geocode is requested here, so this callback only logs.
        Log.i("glc", "onRegeocodeSearched: " + geocodeResult.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
        mapView.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onDestroy();
        }
        // mLocationClient stays null if permission was never granted, so getLocation never ran.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }
}
