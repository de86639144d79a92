/*
 * BleManagerHolder calls onLeScan for each discovered peripheral and onScanFinished when a scan
 * fails.
 */
package com.brirolor.blelib.listener;

import android.bluetooth.le.ScanResult;

import com.welie.blessed.BluetoothPeripheral;

/** Scan events of BleManager.scan. */
public interface BleScanListener {
    void onScanStarted(boolean success);

    void onLeScan(BluetoothPeripheral peripheral, ScanResult scanResult);

    void onScanFinished();
}
