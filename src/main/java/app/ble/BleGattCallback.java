/*
 * Routes the BLESSED peripheral callbacks into the app's protocol code, sharing the BleConnection
 * passed in for its handler, listeners and read and notify helpers. After services are found it
 * reads one characteristic, picks the MTU from that result, resets the protocol send queue when
 * the read was not accepted and schedules notification setup 1000 ms later. The resulting
 * notification-state callback then either tells the listeners which characteristic now notifies or
 * closes the link, and later incoming values are dispatched by characteristic UUID to the protocol
 * handler or the battery parser.
 */
package app.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;

import com.brirolor.blelib.bledata.BleDataProcessing;
import com.brirolor.blelib.bledata.BleProtocolHandler;
import com.brirolor.blelib.enums.DataStatus;
import com.welie.blessed.BluetoothPeripheral;
import com.welie.blessed.BluetoothPeripheralCallback;
import com.welie.blessed.GattStatus;

import com.brirolor.blelib.bledata.BleFrame;

import com.brirolor.blelib.listener.BleConnectListener;

import java.util.concurrent.CopyOnWriteArraySet;

import java.util.UUID;

public final class BleGattCallback extends BluetoothPeripheralCallback {
    public final BleConnection manager;

    public BleGattCallback(BleConnection manager) {
        this.manager = manager;
    }

    @Override
    public final void onCharacteristicUpdate(byte[] bArr, BluetoothGattCharacteristic characteristic, GattStatus gattStatus) {
        if (gattStatus != GattStatus.SUCCESS) {
            return;
        }
        // Failed reads and empty payloads are dropped here, which also keeps bArr[0] below in
        // range.
        if (bArr.length == 0) return;
        String hex = BleFrame.toHex(bArr);
        UUID uuid = characteristic.getUuid();
        android.util.Log.d("BleLib", "app收到数据：uuid == " + uuid.toString() + "   data:  " + hex);
        BleProtocolHandler handler = BleProtocolHandler.getInstance();
        String upperUuid = uuid.toString().toUpperCase();
        if (upperUuid.equalsIgnoreCase("81eea002-e735-49ec-8a11-7e32cae1e14e")) {
            // Exceptions from frame handling are printed and swallowed so they never propagate out
            // of this callback.
            try {
                handler.onDataReceived(bArr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("00002a19-0000-1000-8000-00805F9B34FB".equalsIgnoreCase(upperUuid)) {
            android.util.Log.d("BleLib", "device battery: " + BleFrame.toHex(bArr));
            BleDataProcessing.getInstance().parseDeviceBattery(bArr[0]);
        }
    }

    @Override
    public final void onCharacteristicWrite(byte[] bArr, BluetoothGattCharacteristic bluetoothGattCharacteristic, GattStatus status) {
        if (bArr != null) {
            android.util.Log.d("BleLib", "onCharacteristicWrite app发送数据： " + BleFrame.toHex(bArr) + " status: " + status);
            String upperUuid = bluetoothGattCharacteristic.getUuid().toString().toUpperCase();
            upperUuid.equalsIgnoreCase("00002AA9-0000-1000-8000-00805F9B34FB");
        }
    }

    @Override
    public final void onMtuChanged(int i) {
        android.util.Log.d("BleLib", "new MTU set: " + i);
    }

    @Override
    public final void onNotificationStateUpdate(BluetoothPeripheral peripheral, BluetoothGattCharacteristic characteristic, GattStatus gattStatus) {
        android.util.Log.d("BleLib", "通知使能 onNotificationStateUpdate： " + gattStatus + "   isNotifying: " + peripheral.isNotifying(characteristic));
        BleConnection conn = manager;
        if (gattStatus == GattStatus.SUCCESS) {
            if (conn.listeners != null) {
                // The fan-out runs on the main handler, and both the listener set and the
                // notifying state are checked again there because they can change between posting
                // and running.
                conn.handler.post(() -> {
                    if (conn.listeners != null && peripheral.isNotifying(characteristic)) {
                        // Every registered listener must be a BleProtocolHandler.
                        for (BleConnectListener listener : (CopyOnWriteArraySet<BleConnectListener>) conn.listeners) {
                            String uuid = characteristic.getUuid().toString();
                            ((BleProtocolHandler) listener).onNotifyEnabled(uuid);
                        }
                    }
                });
            }
        } else if (conn.listeners != null) {
            // Without notifications the protocol cannot run, so the link is dropped.
            conn.handler.post(conn::disconnect);
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothPeripheral peripheral) {
        android.util.Log.d("BleLib", "onServicesDiscovered " + peripheral.getAddress());
        BleConnection mgr = manager;
        String str_18A8 = "000018A8-0000-1000-8000-00805F9B34FB";
        String str_2AA8 = "00002AA8-0000-1000-8000-00805F9B34FB";
        // z only says whether the read on the 18A8/2AA8 pair was accepted; true requests an MTU of
        // 450, false requests 23, the default ATT MTU.
        boolean z = mgr.readData(str_18A8, str_2AA8);
        android.util.Log.d("BleLib", "isDfu5610: " + z);
        peripheral.requestMtu(z ? 450 : 23);
        Handler handler = mgr.handler;
        // On the false path the shared send queue is emptied, status is set to SYNCHRONIZE and the
        // queue is emptied again under the same lock, then a read of characteristic 2a19 in
        // service 81eea001 follows after 1000 ms.
        if (!z) {
            BleProtocolHandler prot = BleProtocolHandler.getInstance();
            DataStatus status = DataStatus.SYNCHRONIZE;
            synchronized (BleProtocolHandler.sendQueue) {
                BleProtocolHandler.sendQueue.clear();
            }
            prot.status = status;
            BleProtocolHandler.getInstance();
            synchronized (BleProtocolHandler.sendQueue) {
                BleProtocolHandler.sendQueue.clear();
            }
            handler.postDelayed(() -> manager.readData("81eea001-e735-49ec-8a11-7e32cae1e14e", "00002a19-0000-1000-8000-00805F9B34FB"), 1000L);
        }
        // Posted on both paths and run 1000 ms after the MTU request is issued.
        // Notifications on the a002 characteristic start the watch protocol.
        handler.postDelayed(() -> mgr.setNotify("81eea001-e735-49ec-8a11-7e32cae1e14e", "81eea002-e735-49ec-8a11-7e32cae1e14e"), 1000L);
    }
}
