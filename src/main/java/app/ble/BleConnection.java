/*
 * Keeps the one shared BLE link state: central manager, connected peripheral, scan listener,
 * listener set and a main-looper Handler. Both callback objects get a reference to this instance,
 * so they read the same fields and post to the same handler. Callers reach it through getInstance
 * to read characteristics, find a writable one, enable notifications or drop the link, while the
 * timeout runnable ends a scan and reports it.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.brirolor.blelib.listener.BleScanListener;
import com.welie.blessed.BluetoothPeripheral;
import com.welie.blessed.BluetoothCentralManager;

import java.lang.reflect.Method;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public final class BleConnection {
    public static BleConnection instance;
    public BluetoothCentralManager centralManager = null;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BleScanListener scanListener = null;
    public BluetoothPeripheral peripheral = null;
    public CopyOnWriteArraySet listeners = null;
    public boolean notifyEnabled = false;
    public final BleManagerHolder gattCallback = new BleManagerHolder(this);
    public final BleGattCallback peripheralCallback = new BleGattCallback(this);
    /** Scan timeout: stops a running scan and tells the listener that it finished. */
    public final Runnable timeoutTask = () -> {
        // Removes any other pending copy of itself from the handler so the finish callback is not
        // reported twice; centralManager must already be set, since it is dereferenced without a
        // check.
        handler.removeCallbacks(this.timeoutTask);
        if (centralManager.isScanning()) {
            centralManager.stopScan();
        }
        BleScanListener listener = scanListener;
        if (listener != null) {
            listener.onScanFinished();
        }
    };

    /**
     * Lazily creates the single instance with a double-checked lock on the class, so concurrent
     * first calls build only one object.
     */
    public static BleConnection getInstance() {
        if (instance == null) {
            synchronized (BleConnection.class) {
                if (instance == null) {
                    instance = new BleConnection();
                }
            }
        }
        return instance;
    }

    public final void disconnect() {
        BluetoothPeripheral p = peripheral;
        if (p == null) return;
        android.util.Log.d("BleLib", "断开设备连接 disconnect ------");
        p.cancelConnection();
    }

    /**
     * Returns the first characteristic in the service whose UUID matches and whose properties
     * include bit 8, the write property; for example properties 0x0A pass (0x0A & 8 = 8) while
     * 0x02 does not. Returns null when the service or a match is absent; peripheral must be
     * non-null, as it is used unchecked.
     */
    public final BluetoothGattCharacteristic findWriteCharacteristic(String serviceUuid, String charUuid) {
        BluetoothGattService service = this.peripheral.getService(UUID.fromString(serviceUuid));
        if (service == null) {
            return null;
        }
        UUID uuid = UUID.fromString(charUuid);
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            if ((characteristic.getProperties() & 8) != 0 && uuid.equals(characteristic.getUuid())) {
                return characteristic;
            }
        }
        return null;
    }

    /**
     * Returns the library's boolean for queuing the read, or false with no peripheral or on any
     * exception, such as a malformed UUID string rejected by UUID.fromString; onServicesDiscovered
     * uses this boolean to choose the MTU.
     */
    public final boolean readData(String serviceUuid, String charUuid) {
        if (this.peripheral == null) {
            return false;
        }
        android.util.Log.d("BleLib", "readData: ".concat(charUuid));
        try {
            return this.peripheral.readCharacteristic(UUID.fromString(serviceUuid), UUID.fromString(charUuid));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final void setNotify(String serviceUuid, String charUuid) {
        android.util.Log.d("BleLib", "setNotify  serviceUuid: " + serviceUuid + "  characteristicUuid: " + charUuid);
        BluetoothPeripheral p = peripheral;
        if (p == null) return;
        BluetoothGattCharacteristic characteristic = p.getCharacteristic(UUID.fromString(serviceUuid), UUID.fromString(charUuid));
        if (characteristic == null) {
            this.peripheral.cancelConnection();
            BluetoothPeripheral bp = peripheral;
            // After the link is cancelled, the cache refresh is only attempted while a peripheral
            // and its BluetoothGatt object still exist.
            if (this.peripheral == null || bp.getBluetoothGatt() == null) {
                return;
            }
            // clear the cached GATT services through the hidden refresh method
            try {
                BluetoothGatt gatt = this.peripheral.getBluetoothGatt();
                Method refresh = gatt.getClass().getMethod("refresh");
                if (refresh != null) {
                    ((Boolean) refresh.invoke(gatt)).booleanValue();
                }
            } catch (Exception e) {
            }
            return;
        }
        // 0x2902 is the standard Client Characteristic Configuration descriptor; without it
        // notifications cannot be switched on, so the link is closed instead.
        if (characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")) == null) {
            disconnect();
            return;
        }
        // While the flag is false the request is sent once and nothing else changes; only when it
        // is already true is a fresh descriptor added and a second, delayed request scheduled.
        if (!this.notifyEnabled) {
            this.peripheral.setNotify(characteristic, true);
            return;
        }
        characteristic.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"), 0));
        android.util.Log.d("BleLib", "addDescriptor ---- characteristic : " +
                characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")).getCharacteristic().getUuid().toString());
        this.notifyEnabled = true;
        this.peripheral.setNotify(characteristic, true);
        // The notify request is repeated once the descriptor is in place.
        this.handler.postDelayed(() -> {
            BluetoothPeripheral current = peripheral;
            if (current != null) {
                current.setNotify(characteristic, true);
            }
        }, 500L);
    }
}
