// Stand-in for blessed-android (com.welie.blessed, not served by the registry): connection state of a peripheral.
package com.welie.blessed;

public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING;

    static ConnectionState fromProfileState(int state) {
        switch (state) {
            case android.bluetooth.BluetoothProfile.STATE_CONNECTED:
                return CONNECTED;
            case android.bluetooth.BluetoothProfile.STATE_CONNECTING:
                return CONNECTING;
            case android.bluetooth.BluetoothProfile.STATE_DISCONNECTING:
                return DISCONNECTING;
            default:
                return DISCONNECTED;
        }
    }
}
