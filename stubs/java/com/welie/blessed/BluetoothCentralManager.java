// Stand-in for blessed-android (com.welie.blessed, not served by the registry): scans for and
// connects BLE peripherals through Android's BluetoothAdapter / BluetoothLeScanner (which
// Robolectric shadows). Callbacks are delivered on the given handler. The BP watch stand-in
// (device.BpWatch) is in range of every scan.
package com.welie.blessed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;

import device.BpWatch;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Scans for BLE peripherals through the adapter's LE scanner and passes discoveries and scan
 * failures to the callback, posted on the given handler, while connection events reach the
 * callback directly on the caller's thread. getPeripheral keeps one peripheral per upper-cased
 * address, and connectPeripheral stops a running scan before connecting.
 */
@SuppressLint("MissingPermission")
public class BluetoothCentralManager {
    private final Context context;
    private final BluetoothCentralManagerCallback callback;
    private final Handler handler;
    private final BluetoothAdapter adapter;
    private final Map<String, BluetoothPeripheral> peripherals = new HashMap<>();
    private ScanMode scanMode = ScanMode.LOW_LATENCY;
    private volatile boolean scanning;

    public BluetoothCentralManager(Context context, BluetoothCentralManagerCallback callback, Handler handler) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.handler = handler;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter a = manager == null ? null : manager.getAdapter();
        this.adapter = a != null ? a : BluetoothAdapter.getDefaultAdapter();
    }

    public void setScanMode(ScanMode scanMode) {
        this.scanMode = scanMode;
    }

    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public boolean isScanning() {
        return scanning;
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            deliver(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                deliver(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            scanning = false;
            handler.post(() -> callback.onScanFailed(errorCode));
        }
    };

    private void deliver(ScanResult result) {
        if (!scanning || result == null || result.getDevice() == null) {
            return;
        }
        BluetoothPeripheral peripheral = getPeripheral(result.getDevice().getAddress());
        ScanRecord record = result.getScanRecord();
        if (record != null) {
            peripheral.setCachedName(record.getDeviceName());
        }
        handler.post(() -> callback.onDiscoveredPeripheral(peripheral, result));
    }

    /** Scans for all peripherals until stopScan. */
    public void scanForPeripherals() {
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null || !isBluetoothEnabled()) {
            handler.post(() -> callback.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR));
            return;
        }
        scanning = true;
        BpWatch.advertise(scanner);
        ScanSettings settings = new ScanSettings.Builder().setScanMode(scanMode.value).build();
        scanner.startScan(null, settings, scanCallback);
    }

    public void stopScan() {
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        scanning = false;
        if (scanner != null) {
            try {
                scanner.stopScan(scanCallback);
            } catch (RuntimeException ignored) {
            }
        }
    }

    /** The peripheral object for an address; the same object is returned for the same address. */
    public synchronized BluetoothPeripheral getPeripheral(String address) {
        String key = address.toUpperCase(java.util.Locale.ROOT);
        BluetoothPeripheral peripheral = peripherals.get(key);
        if (peripheral == null) {
            BluetoothDevice device = adapter.getRemoteDevice(key);
            peripheral = new BluetoothPeripheral(context, device, handler, this);
            peripherals.put(key, peripheral);
        }
        return peripheral;
    }

    public void connectPeripheral(BluetoothPeripheral peripheral, BluetoothPeripheralCallback peripheralCallback) {
        if (peripheral == null) {
            return;
        }
        if (scanning) {
            stopScan();
        }
        peripheral.connect(peripheralCallback);
    }

    void onConnected(BluetoothPeripheral peripheral) {
        callback.onConnectedPeripheral(peripheral);
    }

    void onConnectionFailed(BluetoothPeripheral peripheral, int status) {
        callback.onConnectionFailed(peripheral, status);
    }

    void onDisconnected(BluetoothPeripheral peripheral, int status) {
        callback.onDisconnectedPeripheral(peripheral, status);
    }
}
