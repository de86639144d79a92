// Stand-in for blessed-android (com.welie.blessed, not served by the registry): GATT operation status.
package com.welie.blessed;

import android.bluetooth.BluetoothGatt;

public enum GattStatus {
    SUCCESS,
    FAILURE;

    static GattStatus fromValue(int status) {
        return status == BluetoothGatt.GATT_SUCCESS ? SUCCESS : FAILURE;
    }
}
