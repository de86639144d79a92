/*
 * Stand-in for AMap's location client (com.amap.api:location): the real client needs AMap's
 * location servers and the device's radios, which cannot be had here. It replaces only
 * AMapLocationClient; AMapLocation, AMapLocationClientOption and AMapLocationListener come from the
 * served jar. startLocation() reports one fixed test location (Hangzhou, Xihu district) to the
 * listener on the main thread, once or every option interval, like the real client.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final double TEST_LATITUDE = 30.274085;
    public static final double TEST_LONGITUDE = 120.155070;

    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastLocation;
    private boolean started;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = buildTestLocation();
            lastLocation = location;
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, Math.max(1000L, option.getInterval()));
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    /** Like the real client, refuses to start before the privacy notice was shown and agreed. */
    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("Context参数不能为null");
        }
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("请先调用 updatePrivacyShow 和 updatePrivacyAgree 完成隐私合规");
        }
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        started = true;
        handler.post(deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    public AMapLocation getLastKnownLocation() {
        return lastLocation;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation buildTestLocation() {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(TEST_LATITUDE);
        location.setLongitude(TEST_LONGITUDE);
        // Accuracy and the Wi-Fi location type are fixed here, while AMap's client reports the
        // accuracy and the source of each actual fix.
        location.setAccuracy(30f);
        location.setTime(System.currentTimeMillis());
        location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        location.setLocationType(AMapLocation.LOCATION_TYPE_WIFI);
        if (option.isNeedAddress()) {
            location.setCountry("中国");
            location.setProvince("浙江省");
            location.setCity("杭州市");
            location.setDistrict("西湖区");
            location.setStreet("文三路");
            location.setNumber("90号");
            location.setCityCode("0571");
            location.setAdCode("330106");
            location.setPoiName("西湖文化广场");
            location.setAddress("浙江省杭州市西湖区文三路90号");
        }
        return location;
    }
}
