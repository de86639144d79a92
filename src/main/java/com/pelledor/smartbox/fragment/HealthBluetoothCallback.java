/*
 * Receives BLE ring events for HealthFragment and reacts only to connection changes. A connect or
 * a disconnect makes the fragment refresh which ring features are visible. Measurement state,
 * real-time data, history data, name changes and the general state-change callback are accepted
 * and ignored.
 */
package com.pelledor.smartbox.fragment;

import com.pelledor.smartbox.bluetooth.SmartBleConnectionState;
import com.pelledor.smartbox.bluetooth.SmartBleDeviceType;
import com.pelledor.smartbox.bluetooth.SmartBleCallback;

public final class HealthBluetoothCallback implements SmartBleCallback {
    public final HealthFragment fragment;

    public HealthBluetoothCallback(HealthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConnected(String mac) {
        this.fragment.updateRingFeatureVisibility();
    }

    @Override
    public final void onConnectionStateChanged(SmartBleDeviceType type,
                                               String mac, SmartBleConnectionState state) {
    }

    @Override
    public final void onDeviceNameChanged(String name) {
    }

    @Override
    public final void onDisconnected(String mac, boolean error) {
        // Refreshes on both clean and error disconnects, because the error flag is not checked.
        this.fragment.updateRingFeatureVisibility();
    }

    @Override
    public final void onMeasureState(int state) {
    }

    @Override
    public final void onRealTimeData(String json) {
    }

    @Override
    public final void onRealTimeHistoryData(String json) {
    }
}
