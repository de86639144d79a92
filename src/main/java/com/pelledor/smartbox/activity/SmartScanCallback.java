/*
 * One object that serves three callback roles for the device scan screen: activity results,
 * Bluetooth data responses and scan responses. Each is forwarded to a static handler on
 * SmartScanActivity together with the stored activity. Only activity results depend on the mode;
 * the data and scan callbacks ignore it.
 */
package com.pelledor.smartbox.activity;

import com.lanrovio.ycbtsdk.bean.ScanDeviceBean;
import com.lanrovio.ycbtsdk.response.BleDataResponse;
import com.lanrovio.ycbtsdk.response.BleScanResponse;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.HashMap;

public final class SmartScanCallback implements BleDataResponse, ActivityResultCallback<ActivityResult>, BleScanResponse {
    public final SmartScanActivity activity;
    /**
     * 1 selects the Bluetooth enable result, 2 the location enable result, and any other value the
     * QR bind result.
     */
    public final int mode;

    public SmartScanCallback(SmartScanActivity smartScanActivity, int mode) {
        this.mode = mode;
        this.activity = smartScanActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult value) {
        ActivityResult result = value;
        switch (this.mode) {
            case 1:
                SmartScanActivity.onBluetoothEnableResult(this.activity, result);
                return;
            case 2:
                SmartScanActivity.onLocationEnableResult(this.activity, result);
                return;
            default:
                SmartScanActivity.onQrBindResult(this.activity, result);
                return;
        }
    }

    @Override
    public final void onDataResponse(int code, float ratio, HashMap data) {
        SmartScanActivity.onRestartDeviceInfo(this.activity, code, ratio, data);
    }

    @Override
    public final void onScanResponse(int code, ScanDeviceBean scanDeviceBean) {
        // The scan code and the device are passed on unchanged.
        SmartScanActivity.onScanResultReceived(this.activity, code, scanDeviceBean);
    }
}
