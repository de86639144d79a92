// Stand-in for blessed-android (com.welie.blessed, not served by the registry): peripheral events,
// with the parameters the program's callback uses.
package com.welie.blessed;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BluetoothPeripheralCallback {
    public void onServicesDiscovered(BluetoothPeripheral peripheral) {
    }

    public void onNotificationStateUpdate(BluetoothPeripheral peripheral, BluetoothGattCharacteristic characteristic, GattStatus status) {
    }

    public void onCharacteristicUpdate(byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) {
    }

    public void onCharacteristicWrite(byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) {
    }

    public void onMtuChanged(int mtu) {
    }
}
