package app.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;

import app.coroutine.util.AppStorage;
import app.task.TypefaceRunnable;

import emojicompat.MultiTaskRunnable;

import com.jieli.jl_bt_ota.impl.g_2;
import com.brirolor.blelib.bledata.BleDataProcessing;
import com.brirolor.blelib.bledata.BleProtocolHandler;
import com.brirolor.blelib.enums.DataStatus;
import com.welie.blessed.BluetoothPeripheral;
import com.welie.blessed.u_2;
import com.welie.blessed.y_2;

import java.util.UUID;

/**
 * Peripheral callback for one BleConnection. It routes incoming characteristic data by UUID and
 * posts follow-up work to that connection's main-thread handler.
 */
public final class BleGattCallback extends u_2 {
    public final BleConnection manager;

    public BleGattCallback(BleConnection manager) {
        this.manager = manager;
    }

    @Override
    public final void a(byte[] bArr, BluetoothGattCharacteristic characteristic, y_2 gattStatus) {
        // Reads with a non-success status and empty payloads are dropped; bArr[0] further down
        // relies on the length check.
        if (gattStatus != y_2.SUCCESS) {
            return;
        }
        if (bArr.length == 0) return;
        String hex = AppStorage.bytesToString(bArr);
        UUID uuid = characteristic.getUuid();
        com.bumptech.glide.c_2.j0("app收到数据：uuid == " + uuid.toString() + "   data:  " + hex);
        BleProtocolHandler handler = BleProtocolHandler.getInstance();
        String upperUuid = uuid.toString().toUpperCase();
        if (upperUuid.equalsIgnoreCase("81eea002-e735-49ec-8a11-7e32cae1e14e")) {
            // Exceptions from the protocol handler are caught so one bad packet does not propagate
            // out of this callback.
            try {
                handler.onDataReceived(bArr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("00002a19-0000-1000-8000-00805F9B34FB".equalsIgnoreCase(upperUuid)) {
            com.bumptech.glide.c_2.J("device battery: " + AppStorage.bytesToString(bArr));
            // Only the first byte is used as the battery value; any further bytes are ignored.
            BleDataProcessing.getInstance().parseDeviceBattery(bArr[0]);
        }
    }

    @Override
    public final void b(byte[] bArr, BluetoothGattCharacteristic bluetoothGattCharacteristic, y_2 status) {
        if (bArr != null) {
            com.bumptech.glide.c_2.J("onCharacteristicWrite app发送数据： " + AppStorage.bytesToString(bArr) + " status: " + status);
            String upperUuid = bluetoothGattCharacteristic.getUuid().toString().toUpperCase();
            upperUuid.equalsIgnoreCase("00002AA9-0000-1000-8000-00805F9B34FB");
        }
    }

    @Override
    public final void c(int i) {
        com.bumptech.glide.c_2.J("new MTU set: " + i);
    }

    @Override
    public final void d(BluetoothPeripheral peripheral, BluetoothGattCharacteristic characteristic, y_2 gattStatus) {
        com.bumptech.glide.c_2.J("通知使能 onNotificationStateUpdate： " + gattStatus + "   isNotifying: " + peripheral.isNotifying(characteristic));
        BleConnection conn = manager;
        // Both outcomes are posted only while the connection has a listener set; otherwise the
        // status change is only logged.
        if (gattStatus == y_2.SUCCESS) {
            if (conn.listeners != null) {
                conn.handler.post(new MultiTaskRunnable(9, this, peripheral, characteristic));
            }
        } else if (conn.listeners != null) {
            conn.handler.post(new TypefaceRunnable(this, 17, characteristic));
        }
    }

    @Override
    public final void e(BluetoothPeripheral peripheral) {
        com.bumptech.glide.c_2.J("onServicesDiscovered " + peripheral.getAddress());
        BleConnection mgr = manager;
        String str_18A8 = "000018A8-0000-1000-8000-00805F9B34FB";
        String str_2AA8 = "00002AA8-0000-1000-8000-00805F9B34FB";
        // A successfully started read of this characteristic is what selects the DFU path. A
        // missing peripheral or a thrown exception counts as false.
        boolean z = mgr.readData(str_18A8, str_2AA8);
        com.bumptech.glide.c_2.p("isDfu5610: " + z);
        // 23 is the default BLE ATT MTU, so the non-DFU path keeps the smallest size.
        peripheral.requestMtu(z ? 450 : 23);
        Handler handler = mgr.handler;
        // Outside DFU, the send queue is emptied and the handler is set to SYNCHRONIZE before the
        // delayed task is posted.
        if (!z) {
            BleProtocolHandler prot = BleProtocolHandler.getInstance();
            DataStatus status = DataStatus.SYNCHRONIZE;
            BleProtocolHandler.sendQueue.clear();
            prot.status = status;
            BleProtocolHandler.getInstance();
            BleProtocolHandler.sendQueue.clear();
            handler.postDelayed(new androidx.activity.b_2(this, 15), 1000L);
        }
        // Posted on both paths and run 1000 ms after the MTU request is issued.
        handler.postDelayed(new g_2(this, z, 1), 1000L);
    }
}
