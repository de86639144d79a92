/*
 * Filters BLE scan results down to supported watches and adds each match to SmartScanActivity's
 * device list. The name comes from the first non-blank of three sources, in order: the peripheral,
 * the scan record and the system device. Only names that SmartBleDeviceProfiles accepts pass. A
 * match also needs a non-blank MAC address and becomes a ScanDeviceBean with the watch scan image.
 * Scan start and finish events are ignored.
 */
package com.pelledor.smartbox.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.brirolor.blelib.listener.BleScanListener;
import com.pelledor.smartbox.bluetooth.SmartBleDeviceProfiles;
import com.welie.blessed.BluetoothPeripheral;
import com.lanrovio.ycbtsdk.bean.ScanDeviceBean;

import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

import java.util.Iterator;

/**
 * 解析扫描结果并按设备名过滤后加入可用设备列表。
 */
public final class SmartScanLeCallback implements BleScanListener {

    public final SmartScanActivity activity;

    public SmartScanLeCallback(SmartScanActivity smartScanActivity) {
        this.activity = smartScanActivity;
    }

    @Override
    public final void onLeScan(BluetoothPeripheral bluetoothPeripheral, ScanResult scanResult) {
        // Without a peripheral there is no address to record, so the result is dropped.
        if (bluetoothPeripheral == null) {
            return;
        }
        // Order matters: the peripheral's name wins over the advertised record name, which wins
        // over the system device name.
        String[] candidateNames = new String[3];
        candidateNames[0] = bluetoothPeripheral.getName();
        ScanRecord scanRecord;
        String recordName;
        if (scanResult != null && (scanRecord = scanResult.getScanRecord()) != null) {
            recordName = scanRecord.getDeviceName();
        } else {
            recordName = null;
        }
        candidateNames[1] = recordName;
        Object deviceNameResult;
        if (scanResult != null) {
            // reading the device name may throw, the failure is turned into a missing name
            try {
                // BluetoothDevice.getName can throw SecurityException on newer Android when the
                // Bluetooth connect permission is missing.
                BluetoothDevice device = scanResult.getDevice();
                if (device != null) {
                    deviceNameResult = device.getName();
                } else {
                    deviceNameResult = null;
                }
            } catch (Throwable th) {
                deviceNameResult = ResultKt.createFailure(th);
            }
        } else {
            deviceNameResult = null;
        }
        // A captured failure counts as no name, just like a null device.
        candidateNames[2] = deviceNameResult instanceof Failure ? null : (String) deviceNameResult;

        // first name that is not blank
        String name = null;
        Iterator it = java.util.Arrays.asList(candidateNames).iterator();
        while (it.hasNext()) {
            String candidate = (String) it.next();
            if (candidate != null && !StringsKt.isBlank(candidate)) {
                name = candidate;
                break;
            }
        }
        // name is still null here when all three sources were blank, and the profile check alone
        // decides that case.
        if (!SmartBleDeviceProfiles.INSTANCE.isSupportedWatchName(name)) {
            return;
        }

        String deviceMac = bluetoothPeripheral.getAddress();
        if (deviceMac == null) {
            // Null becomes empty so the blank check below rejects it too.
            deviceMac = "";
        }
        if (StringsKt.isBlank(deviceMac)) {
            return;
        }

        ScanDeviceBean bean = new ScanDeviceBean();
        bean.setDeviceMac(deviceMac);
        bean.setDeviceName(name == null ? "" : name);
        bean.imageId = SmartBleDeviceProfiles.WATCH_SCAN_MARK_IMAGE_ID;
        // Nothing here checks for duplicates, so the same device is passed on for every scan hit.
        activity.addAvailableDevice(bean);
    }

    @Override
    public final void onScanStarted(boolean z) {}

    @Override
    public final void onScanFinished() {}
}
