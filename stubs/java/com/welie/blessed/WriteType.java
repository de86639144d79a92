// Stand-in for blessed-android (com.welie.blessed, not served by the registry): GATT write types.
package com.welie.blessed;

import android.bluetooth.BluetoothGattCharacteristic;

public enum WriteType {
    WITH_RESPONSE(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT),
    WITHOUT_RESPONSE(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE),
    SIGNED(BluetoothGattCharacteristic.WRITE_TYPE_SIGNED);

    public final int writeType;

    WriteType(int writeType) {
        this.writeType = writeType;
    }
}
