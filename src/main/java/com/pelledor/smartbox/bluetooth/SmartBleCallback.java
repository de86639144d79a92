/*
 * Listener interface that receives, for a device, connection changes, device name updates, an
 * integer measurement state, and real-time or history data as strings.
 */
package com.pelledor.smartbox.bluetooth;

public interface SmartBleCallback {
    void onConnected(String mac);

    void onConnectionStateChanged(SmartBleDeviceType deviceType, String mac, SmartBleConnectionState state);

    void onDeviceNameChanged(String deviceName);

    void onDisconnected(String mac, boolean reason);

    void onMeasureState(int state);

    void onRealTimeData(String jsonData);

    void onRealTimeHistoryData(String jsonData);

}
