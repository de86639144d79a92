/*
 * Turns BleManager connection events for the watch into WatchBleManager flag updates and
 * SmartBleSyncManager state changes. On success it notifies the sync manager when a session
 * callback exists, then asks the watch for history, blood oxygen, settings and realtime sport
 * data. A connect failure is handed to the WatchConnectCallback. A disconnect finds the device
 * MAC, separates a user-requested disconnect from a dropped link, updates stored state and
 * listeners, and schedules an auto-reconnect where allowed.
 */
package com.pelledor.smartbox.bluetooth;

import android.util.Log;

import com.brirolor.blelib.BleManager;
import com.brirolor.blelib.WriteCommandToBle;
import com.brirolor.blelib.listener.ConnectStateListener;
import com.pelledor.baselibrary.network.utils.CommonUiHelper;
import com.pelledor.smartbox.BaseApp;

import java.util.Iterator;

public final class WatchConnectStateListener implements ConnectStateListener {
    @Override
    public final void onStartConnect() {
        Log.d("LhzlWatchTest", "watch connect start address=" + WatchBleManager.address);
    }

    @Override
    public final void onConnectSuccess() {
        WatchBleManager.connected = true;
        Log.d("LhzlWatchTest", "watch connect success address=" + BleManager.getInstance().getDeviceAddress());
        BleSessionCallback sessionCallback = WatchBleManager.callback;
        // Only an active session reports success. The device reported is the attempt's, or the
        // saved one if the attempt has none.
        if (sessionCallback != null) {
            SmartBleSyncManager smartBleSyncManager = SmartBleSyncManager.INSTANCE;
            SmartBleDeviceType smartBleDeviceType = SmartBleDeviceType.WATCH;
            SmartBleSyncManager.SavedDevice device = smartBleSyncManager.attempt(smartBleDeviceType).device;
            SmartBleSyncManager.SavedDevice savedDevice = device != null ? device : smartBleSyncManager.getSavedDevice(smartBleDeviceType);
            smartBleSyncManager.notifyConnected(savedDevice, "智能手表连接成功");
        }
        com.google.gson.Gson gson = WatchBleManager.gson;
        Log.d("LhzlWatchTest", "watch syncAllHistory");
        // These four commands are sent on every successful connect, even when no session callback
        // is set.
        WriteCommandToBle.syncAllHistory();
        WriteCommandToBle.openBloodOxygen();
        WriteCommandToBle.getSettingInfo();
        WriteCommandToBle.setRealtimeSport(1);
    }

    @Override
    public final void onConnectFail() {
        WatchBleManager.connected = false;
        Log.w("LhzlWatchTest", "watch connect failed address=" + WatchBleManager.address);
        BleSessionCallback sessionCallback = WatchBleManager.callback;
        // The stored callback must be a WatchConnectCallback, because it is cast without a check.
        if (sessionCallback != null) {
            ((WatchConnectCallback) sessionCallback).onConnectFailed();
        }
    }

    @Override
    public final void onDisConnected() {
        String mac;
        boolean userDisconnect;
        boolean reconnect = true;
        WatchBleManager.connected = false;
        Log.d("LhzlWatchTest", "watch disconnected address=" + WatchBleManager.address);
        // Handling runs only with an active session, outside session teardown, and when no
        // suppressed disconnect is pending. consumeSuppressedDisconnect runs last, so a
        // suppression is used up only when the first two checks pass.
        if (WatchBleManager.callback != null && !SmartBleSyncManager.sessionEnding && !SmartBleSyncManager.INSTANCE.consumeSuppressedDisconnect(SmartBleDeviceType.WATCH)) {
            SmartBleSyncManager smartBleSyncManager = SmartBleSyncManager.INSTANCE;
            SmartBleDeviceType watchDevice = SmartBleDeviceType.WATCH;
            ConnectAttempt attempt = smartBleSyncManager.attempt(watchDevice);
            // MAC priority: the manual-disconnect entry, then the connecting MAC, the attempt's
            // device MAC, the saved device MAC, and finally "".
            String manualMac = (String) SmartBleSyncManager.manualDisconnectMacs.get(watchDevice);
            if (manualMac == null) {
                if (attempt.connectingMac != null) {
                    mac = attempt.connectingMac;
                } else {
                    String deviceMac;
                    SmartBleSyncManager.SavedDevice savedDevice = attempt.device;
                    if (savedDevice != null) {
                        deviceMac = savedDevice.getMac();
                    } else {
                        deviceMac = null;
                    }
                    if (deviceMac != null) {
                        mac = deviceMac;
                    } else {
                        String savedMac = null;
                        SmartBleSyncManager.SavedDevice storedDevice = smartBleSyncManager.getSavedDevice(watchDevice);
                        if (storedDevice != null) {
                            savedMac = storedDevice.getMac();
                        }
                        if (savedMac != null) {
                            mac = savedMac;
                        } else {
                            mac = "";
                        }
                    }
                }
            } else {
                mac = manualMac;
            }
            CharSequence userInitiated = (CharSequence) SmartBleSyncManager.manualDisconnectMacs.get(watchDevice);
            // Only a non-blank manual-disconnect MAC counts as user-initiated. A blank entry still
            // serves as the MAC, but the disconnect is treated as a dropped link.
            if (userInitiated == null || kotlin.text.StringsKt.isBlank(userInitiated)) {
                userDisconnect = false;
            } else {
                userDisconnect = true;
            }
            // The state is read before resetConnectState, so an earlier CONNECT_FAILED can be
            // reported instead of DISCONNECTED.
            SmartBleConnectionState connectionState = smartBleSyncManager.connectionState(watchDevice);
            if (userDisconnect) {
                // A user disconnect forgets the saved device, clears the attempt's device and
                // shows a toast.
                smartBleSyncManager.clearSavedDevice(watchDevice);
                attempt.device = null;
                CommonUiHelper.showToast("智能手表已断开连接");
            }
            // No reconnect follows a user disconnect, nor when the attempt was not auto-connecting
            // and the manager can't schedule one. For example, autoConnecting false with
            // canScheduleAutoReconnect true still reconnects.
            if (userDisconnect || (!attempt.autoConnecting && !smartBleSyncManager.canScheduleAutoReconnect(watchDevice))) {
                reconnect = false;
            }
            smartBleSyncManager.resetConnectState(watchDevice);
            SmartBleConnectionState smartBleConnectionState = SmartBleConnectionState.DISCONNECTED;
            // Reported state: UNBOUND for a user disconnect, CONNECT_FAILED if that was the state
            // before, and DISCONNECTED otherwise.
            if (userDisconnect) {
                smartBleConnectionState = SmartBleConnectionState.UNBOUND;
            } else if (connectionState == SmartBleConnectionState.CONNECT_FAILED) {
                smartBleConnectionState = SmartBleConnectionState.CONNECT_FAILED;
            }
            smartBleSyncManager.updateConnectionState(watchDevice, mac, smartBleConnectionState);
            Iterator it = SmartBleSyncManager.listeners.iterator();
            while (it.hasNext()) {
                ((SmartBleCallback) it.next()).onDisconnected(mac, userDisconnect);
            }
            if (reconnect) {
                BaseApp baseApp = BaseApp.instance;
                // BaseApp.instance must be set, or this throws before the reconnect is scheduled.
                java.util.Objects.requireNonNull(baseApp);
                smartBleSyncManager.scheduleAutoReconnect(baseApp, watchDevice);
            }
        }
    }
}
