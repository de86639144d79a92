/*
 * Provides one process-wide entry point for scanning, connecting, bonding and querying the
 * connected peripheral. init builds the single instance, whose constructor creates a
 * BluetoothCentralManager and stores it in the shared BleConnection singleton. Almost every method
 * then reads or writes that shared state: its centralManager, its current peripheral, its
 * scanListener, and its handler with timeoutTask. init must succeed with a non-null application
 * before getInstance returns anything other than null, and before scan, connect, stopScan or
 * isScanning, which all dereference centralManager. Connect-state listeners are kept here and
 * handed out through getConnectStateListenerSet.
 */
package com.brirolor.blelib;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import android.util.Log;
import com.brirolor.blelib.bean.DeviceFunBean;
import com.brirolor.blelib.bledata.BleProtocolHandler;
import com.brirolor.blelib.listener.BleScanListener;
import com.brirolor.blelib.listener.ConnectStateListener;
import com.welie.blessed.BluetoothCentralManager;
import com.welie.blessed.BluetoothPeripheral;
import com.welie.blessed.ConnectionState;
import com.welie.blessed.ScanMode;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.ble.BleConnection;
import blestate.BleState;

public class BleManager {
    /**
     * Volatile so that the double-checked locking in init publishes a fully built instance. It
     * stays null until init runs.
     */
    private static volatile BleManager mBleManager;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Created on the first addConnectStateListener, so it is null until then. Readers of
     * getConnectStateListenerSet must handle null, as connect does.
     */
    private Set<ConnectStateListener> mConnectStateListenerSet = null;
    private Application mContext;
    private boolean autoReconnect = false;
    private static boolean logEnabled = false;

    /**
     * With a null application nothing is set: the adapter stays null and no central manager is
     * created. When the BLE feature is missing, the RuntimeException is thrown before the central
     * manager exists, so BleState.initialized is never set.
     */
    private BleManager(Application application) {
        if (mContext == null) {
            if (application != null) {
                this.mContext = application;
                mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (!mContext.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    throw new RuntimeException("The device does not support Bluetooth!");
                }
                BleConnection bleConnection = BleConnection.getInstance();
                // central manager callbacks run on the main thread
                Handler handler = new Handler(Looper.getMainLooper());
                bleConnection.centralManager = new BluetoothCentralManager(application, bleConnection.gattCallback, handler);
                bleConnection.centralManager.setScanMode(ScanMode.LOW_LATENCY);
                BleState.initialized = true;
                BleProtocolHandler.getInstance();//提前初始化协议处理类
            }
        }
    }

    /**
     * When Bluetooth is off, no attempt is made and each registered listener gets onConnectFail
     * instead. A null peripheral is ignored and no listener is told. The peripheral is stored
     * before connecting, so getDeviceAddress, getDeviceName and isConnect refer to it while the
     * connection is still pending.
     */
    public void connect(final BluetoothPeripheral peripheral) {
        if (!BleConnection.getInstance().centralManager.isBluetoothEnabled()) {
            Set<ConnectStateListener> listenerSet = BleManager.getInstance().getConnectStateListenerSet();
            if (listenerSet != null) {
                for (ConnectStateListener listener : listenerSet) {
                    listener.onConnectFail();
                }
            }
            return;
        }
        if (peripheral != null) {
            BleConnection bleConnection = BleConnection.getInstance();
            bleConnection.peripheral = peripheral;
            bleConnection.centralManager.connectPeripheral(peripheral, bleConnection.peripheralCallback);
        }
    }

    /**
     * Returns the empty string when no peripheral has been chosen through either connect method.
     */
    public String getDeviceAddress() {
        String connectedDeviceMac;
        BluetoothPeripheral connectPeripheral = BleConnection.getInstance().peripheral;
        if (connectPeripheral == null) {
            connectedDeviceMac = "";
        } else {
            connectedDeviceMac = connectPeripheral.getAddress();
        }
        return connectedDeviceMac;
    }

    public String getDeviceName() {
        BluetoothPeripheral connectedPeripheral = BleConnection.getInstance().peripheral;
        String connectedDeviceName = "";
        if (connectedPeripheral == null) {
            connectedDeviceName = "";
        } else {
            connectedDeviceName = connectedPeripheral.getName();
        }
        return connectedDeviceName;
    }

    /**
     * A missing peripheral counts as DISCONNECTED. Only CONNECTED yields true, so any other state,
     * such as one still connecting, yields false.
     */
    public boolean isConnect() {
        boolean isConnect = false;
        BluetoothPeripheral peripheral = BleConnection.getInstance().peripheral;
        ConnectionState state = peripheral == null ? ConnectionState.DISCONNECTED : peripheral.getState();
        isConnect = state == ConnectionState.CONNECTED;
        return isConnect;
    }

    public boolean isScanning() {
        return BleConnection.getInstance().centralManager.isScanning();
    }

    /**
     * Reads the standard Battery Level characteristic only when deviceFun is null or does not
     * report battery support. When the device reports battery by itself, nothing is requested.
     */
    public void requestBattery() {
        DeviceFunBean deviceFun = BleDeviceConfig.deviceFun;
        if (!(deviceFun != null && deviceFun.isSupportBatteryReport())){
            BleProtocolHandler.getInstance();
            // Battery Service / Battery Level characteristic
            BleConnection.getInstance().readData("0000180F-0000-1000-8000-00805F9B34FB", "00002a19-0000-1000-8000-00805F9B34FB");
        }
    }

    /**
     * The listener is required. When Bluetooth is off, the listener hears onScanStarted(false) and
     * no scan or timeout is started.
     */
    public void scan(BleScanListener scanListener) {
        if (scanListener == null)
            throw new IllegalArgumentException("BleScanListener can not be Null!");
        if (!BleConnection.getInstance().centralManager.isBluetoothEnabled()) {
            scanListener.onScanStarted(false);
            return;
        }
        BleConnection bleConnection = BleConnection.getInstance();
        bleConnection.scanListener = scanListener;
        // scanListener was just replaced with the non-null argument, so an ongoing scan always
        // returns here. The new listener is told the scan started, and no second timeout is
        // posted; the first timeout keeps running.
        if (bleConnection.centralManager.isScanning()) {
            BleScanListener currentListener = bleConnection.scanListener;
            if (currentListener != null) {
                currentListener.onScanStarted(true);
                return;
            }
        }
        BleScanListener currentListener = bleConnection.scanListener;
        if (currentListener != null) {
            currentListener.onScanStarted(true);
        }
        // timeoutTask fires 15000 ms after the scan starts unless stopScan removes it first.
        bleConnection.handler.postDelayed(bleConnection.timeoutTask, 15000L);
        BluetoothCentralManager centralManager = bleConnection.centralManager;
        centralManager.scanForPeripherals();
    }

    public void stopScan() {
        BleConnection bleConnection = BleConnection.getInstance();
        // The pending timeout is removed even when no scan is running, so calling stopScan twice
        // is harmless.
        bleConnection.handler.removeCallbacks(bleConnection.timeoutTask);
        if (bleConnection.centralManager.isScanning()) {
            bleConnection.centralManager.stopScan();
        }
    }

    /**
     * A null or empty address is ignored. Unlike connect(BluetoothPeripheral), there is no
     * Bluetooth-enabled check and no onConnectFail notification. The previously stored peripheral
     * is replaced.
     */
    public void connect(String address) {
        BleConnection bleConnection = BleConnection.getInstance();
        if (!TextUtils.isEmpty(address)) {
            BluetoothPeripheral peripheral = bleConnection.centralManager.getPeripheral(address);
            bleConnection.peripheral = peripheral;
            bleConnection.centralManager.connectPeripheral(peripheral, bleConnection.peripheralCallback);
        }
    }

    /**
     * Returns null until init has run.
     */
    public static BleManager getInstance() {
        return mBleManager;
    }

    /**
     * Only the first call builds the instance. Later calls, even with a different application,
     * change nothing.
     */
    public static void init(Application application) {
        if (mBleManager == null) {
            synchronized (BleManager.class) {
                if (mBleManager == null) {
                    mBleManager = new BleManager(application);
                }
            }
        }
    }

    public static void setLog(boolean debug) {
        logEnabled = debug;
    }

    /**
     * The set ignores duplicate listeners. Being copy-on-write, it lets connect iterate over it
     * while listeners are added or removed.
     */
    public void addConnectStateListener(ConnectStateListener connectStateListener) {
        if (mConnectStateListenerSet == null) {
            mConnectStateListenerSet = new CopyOnWriteArraySet<>();
        }
        mConnectStateListenerSet.add(connectStateListener);
    }

    /**
     * Bonds with BleDeviceConfig.btMac, not with the connected peripheral's address. Bonding
     * starts only from BOND_NONE, so calls while bonding or already bonded only log.
     * getRemoteDevice throws IllegalArgumentException for a malformed MAC.
     */
    public void createBond() {
        if (BleDeviceConfig.btMac==null){
            Log.d("BleLib", "BleManager-createBond() null");
            return;
        }
        BluetoothDevice bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BleDeviceConfig.btMac);
        Log.d("BleLib", "createBond: mac== " + BleDeviceConfig.btMac + " BondState == " + bluetoothDevice.getBondState());
        if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {
            bluetoothDevice.createBond();
        }
    }

    public void disconnectDevice() {
        BleConnection.getInstance().disconnect();
    }

    @SuppressLint("MissingPermission")
    public void enableBle() {
        // The call does nothing when the adapter is null, for example after init with a null
        // application.
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.enable();
        }
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    public Set<ConnectStateListener> getConnectStateListenerSet() {
        return mConnectStateListenerSet;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isAutoReconnect() {
        return autoReconnect;
    }

    /**
     * Gives the same result as isBluetoothEnabled: false when there is no adapter, otherwise the
     * adapter's enabled state.
     */
    public boolean isBlueEnable() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    @SuppressLint("MissingPermission")
    public boolean isBluetoothEnabled() {
        if (mBluetoothAdapter != null) {
            return mBluetoothAdapter.isEnabled();
        }
        return false;
    }

    public void removeConnectStateListener(ConnectStateListener connectStateListener) {
        if (mConnectStateListenerSet == null) {
            return;
        }
        mConnectStateListenerSet.remove(connectStateListener);
    }

    /**
     * The flag is only stored here; other code reads it through isAutoReconnect.
     */
    public void setAutoReconnect(boolean autoReconnect) {
        Log.d("BleLib", "BleManager - setAutoReconnect(): " + autoReconnect);
        this.autoReconnect = autoReconnect;
    }
}
