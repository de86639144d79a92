// Stand-in for blessed-android (com.welie.blessed, not served by the registry): one remote BLE device,
// driven through Android's own BluetoothGatt (which Robolectric shadows). Callbacks are delivered on
// the central manager's handler. A connection to the BP watch stand-in's address reaches that watch
// (device.BpWatch).
package com.welie.blessed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;

import device.BpWatch;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BluetoothPeripheral {
    private static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final BluetoothDevice device;
    private final Handler handler;
    private final BluetoothCentralManager central;
    private final Set<UUID> notifying = new HashSet<>();
    private BluetoothPeripheralCallback callback;
    private BluetoothGatt gatt;
    private volatile ConnectionState state = ConnectionState.DISCONNECTED;
    private String cachedName;
    private volatile int currentMtu = 23;

    BluetoothPeripheral(Context context, BluetoothDevice device, Handler handler, BluetoothCentralManager central) {
        this.context = context;
        this.device = device;
        this.handler = handler;
        this.central = central;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public String getName() {
        String name = null;
        try {
            name = device.getName();
        } catch (SecurityException ignored) {
        }
        if (name != null) {
            cachedName = name;
        }
        return cachedName == null ? "" : cachedName;
    }

    void setCachedName(String name) {
        if (name != null && !name.isEmpty()) {
            cachedName = name;
        }
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public ConnectionState getState() {
        return state;
    }

    public BluetoothGatt getBluetoothGatt() {
        return gatt;
    }

    void connect(BluetoothPeripheralCallback peripheralCallback) {
        this.callback = peripheralCallback;
        if (state == ConnectionState.CONNECTED || state == ConnectionState.CONNECTING) {
            return;
        }
        state = ConnectionState.CONNECTING;
        try {
            gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } catch (RuntimeException e) {
            gatt = null;
        }
        if (gatt == null) {
            state = ConnectionState.DISCONNECTED;
            handler.post(() -> central.onConnectionFailed(this, BluetoothGatt.GATT_FAILURE));
        } else {
            BpWatch.answer(gatt);
        }
    }

    public void cancelConnection() {
        BluetoothGatt g = gatt;
        if (g == null) {
            if (state != ConnectionState.DISCONNECTED) {
                state = ConnectionState.DISCONNECTED;
                handler.post(() -> central.onDisconnected(this, BluetoothGatt.GATT_SUCCESS));
            }
            return;
        }
        state = ConnectionState.DISCONNECTING;
        g.disconnect();
        // Android reports the disconnect through onConnectionStateChange; close afterwards.
        handler.postDelayed(() -> {
            if (state != ConnectionState.DISCONNECTED) {
                finishDisconnect(BluetoothGatt.GATT_SUCCESS);
            }
        }, 600L);
    }

    private void finishDisconnect(int status) {
        state = ConnectionState.DISCONNECTED;
        currentMtu = 23;
        notifying.clear();
        BluetoothGatt g = gatt;
        gatt = null;
        if (g != null) {
            g.close();
        }
        central.onDisconnected(this, status);
    }

    public BluetoothGattService getService(UUID serviceUuid) {
        BluetoothGatt g = gatt;
        return g == null ? null : g.getService(serviceUuid);
    }

    public BluetoothGattCharacteristic getCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattService service = getService(serviceUuid);
        return service == null ? null : service.getCharacteristic(characteristicUuid);
    }

    /**
     * Reads, writes, notify changes and MTU requests go straight to BluetoothGatt without
     * blessed's command queue, so one issued while another is pending may be refused by Android
     * and return false.
     */
    public boolean readCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattCharacteristic characteristic = getCharacteristic(serviceUuid, characteristicUuid);
        BluetoothGatt g = gatt;
        return characteristic != null && g != null && g.readCharacteristic(characteristic);
    }

    public boolean writeCharacteristic(UUID serviceUuid, UUID characteristicUuid, byte[] value, WriteType writeType) {
        BluetoothGattCharacteristic characteristic = getCharacteristic(serviceUuid, characteristicUuid);
        BluetoothGatt g = gatt;
        if (characteristic == null || g == null || value == null) {
            return false;
        }
        characteristic.setWriteType(writeType.writeType);
        characteristic.setValue(value);
        return g.writeCharacteristic(characteristic);
    }

    public boolean setNotify(BluetoothGattCharacteristic characteristic, boolean enable) {
        BluetoothGatt g = gatt;
        if (characteristic == null || g == null) {
            return false;
        }
        if (!g.setCharacteristicNotification(characteristic, enable)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCC_DESCRIPTOR);
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        return g.writeDescriptor(descriptor);
    }

    public boolean isNotifying(BluetoothGattCharacteristic characteristic) {
        return characteristic != null && notifying.contains(characteristic.getUuid());
    }

    /** The MTU last agreed with the device (23 until a larger one is granted). */
    public int getCurrentMtu() {
        return currentMtu;
    }

    public boolean requestMtu(int mtu) {
        BluetoothGatt g = gatt;
        return g != null && g.requestMtu(mtu);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    state = ConnectionState.CONNECTED;
                    central.onConnected(BluetoothPeripheral.this);
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    boolean wasConnected = state == ConnectionState.CONNECTED || state == ConnectionState.DISCONNECTING;
                    if (wasConnected) {
                        finishDisconnect(status);
                    } else {
                        state = ConnectionState.DISCONNECTED;
                        gatt = null;
                        g.close();
                        central.onConnectionFailed(BluetoothPeripheral.this, status);
                    }
                } else {
                    state = ConnectionState.fromProfileState(newState);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (callback != null && status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onServicesDiscovered(BluetoothPeripheral.this);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
            byte[] value = descriptor.getValue();
            handler.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS && characteristic != null) {
                    boolean on = value != null && value.length > 0 && value[0] != 0;
                    if (on) {
                        notifying.add(characteristic.getUuid());
                    } else {
                        notifying.remove(characteristic.getUuid());
                    }
                }
                if (callback != null && characteristic != null) {
                    callback.onNotificationStateUpdate(BluetoothPeripheral.this, characteristic, GattStatus.fromValue(status));
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            byte[] copy = value == null ? new byte[0] : value.clone();
            handler.post(() -> {
                if (callback != null) {
                    callback.onCharacteristicUpdate(copy, characteristic, GattStatus.SUCCESS);
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            byte[] copy = value == null ? new byte[0] : value.clone();
            handler.post(() -> {
                if (callback != null) {
                    callback.onCharacteristicUpdate(copy, characteristic, GattStatus.fromValue(status));
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            byte[] copy = value == null ? new byte[0] : value.clone();
            handler.post(() -> {
                if (callback != null) {
                    callback.onCharacteristicWrite(copy, characteristic, GattStatus.fromValue(status));
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                currentMtu = mtu;
            }
            handler.post(() -> {
                if (callback != null) {
                    callback.onMtuChanged(mtu);
                }
            });
        }
    };
}
