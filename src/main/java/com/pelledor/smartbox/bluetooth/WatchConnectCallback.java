/*
 * Watch session callback whose failure path finds the MAC being connected and lets
 * SmartBleSyncManager retry an immediate SDK failure. If no retry happens, it marks the watch
 * CONNECT_FAILED, resets the attempt, notifies listeners and may schedule an auto-reconnect.
 * Realtime history is forwarded only during a dashboard session, and the success and disconnect
 * hooks do nothing.
 */
package com.pelledor.smartbox.bluetooth;

import com.pelledor.smartbox.BaseApp;

import java.util.Iterator;

public class WatchConnectCallback implements BleSessionCallback {
    public void onConnectSuccess() {
    }

    public void onConnectDisconnected() {
    }

    public void onConnectFailed() {
        String str;
        String mac;
        SmartBleDeviceType smartBleDeviceType = SmartBleDeviceType.WATCH;
        SmartBleSyncManager smartBleSyncManager = SmartBleSyncManager.INSTANCE;
        boolean z = true;
        ConnectAttempt attempt = smartBleSyncManager.attempt(smartBleDeviceType);
        // MAC priority: the connecting MAC, then the pending MAC, then the attempt's device MAC,
        // and finally "".
        if (attempt.connectingMac != null) {
            str = attempt.connectingMac;
        } else if (attempt.pendingMac != null) {
            str = attempt.pendingMac;
        } else {
            SmartBleSyncManager.SavedDevice savedDevice = attempt.device;
            if (savedDevice != null) {
                mac = savedDevice.getMac();
            } else {
                mac = null;
            }
            if (mac != null) {
                str = mac;
            } else {
                str = "";
            }
        }
        // When the manager retries at once, no state changes and listeners are not told.
        if (smartBleSyncManager.retryImmediateSdkFailure(str, smartBleDeviceType)) {
            return;
        }
        // autoConnecting is read before resetConnectState, so the reconnect decision uses the
        // attempt's value from before the reset.
        if (!attempt.autoConnecting) {
            z = false;
        }
        SmartBleSyncManager.mainHandler.removeCallbacks(smartBleSyncManager.connectTimeoutRunnable(smartBleDeviceType));
        smartBleSyncManager.updateConnectionState(smartBleDeviceType, str, SmartBleConnectionState.CONNECT_FAILED);
        smartBleSyncManager.resetConnectState(smartBleDeviceType);
        // After the reset, the attempt's device is reloaded from the saved device.
        attempt.device = smartBleSyncManager.getSavedDevice(smartBleDeviceType);
        // Listeners get the failure as a disconnect with userDisconnect false.
        Iterator iterator = SmartBleSyncManager.listeners.iterator();
        while (iterator.hasNext()) {
            ((SmartBleCallback) iterator.next()).onDisconnected(str, false);
        }
        if (z) {
            SmartBleSyncManager smartBleSyncManager2 = SmartBleSyncManager.INSTANCE;
            BaseApp baseApp = BaseApp.instance;
            // BaseApp.instance must be set, or requireNonNull throws before the reconnect is
            // scheduled.
            java.util.Objects.requireNonNull(baseApp);
            smartBleSyncManager2.scheduleAutoReconnect(baseApp, smartBleDeviceType);
        }
    }

    public final void onRealtimeHistory(String str) {
        boolean z;
        // Nothing is dispatched outside a dashboard session or for blank history.
        if (SmartBleSyncManager.dashboardSessionActive) {
            if (!kotlin.text.StringsKt.isBlank(str)) {
                z = false;
            } else {
                z = true;
            }
            if (!z) {
                SmartBleSyncManager.INSTANCE.dispatchRealTimeHistoryData(str);
            }
        }
    }
}
