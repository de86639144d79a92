/*
 * Routes one BleConnection's central callbacks. Scan results go straight to the connection's scan
 * listener. A connect event calls onStartConnect on each listener in BleManager's set. Failures
 * and disconnects are posted to the connection's handler as ConnectStateNotifier tasks instead of
 * being reported inline. A scan failure removes the connection's timeoutTask from the handler
 * before the listener hears onScanFinished.
 */
package app.ble;

import android.bluetooth.le.ScanResult;
import android.util.Log;

import com.brirolor.blelib.BleManager;
import com.brirolor.blelib.listener.BleScanListener;
import com.brirolor.blelib.listener.ConnectStateListener;
import com.welie.blessed.BluetoothCentralManagerCallback;
import com.welie.blessed.BluetoothPeripheral;

import java.util.Set;

/**
 * Central-manager callback of one BleConnection: scan results go to its scan listener, connection
 * events to the BleManager's connect-state listeners (through ConnectStateNotifier).
 */
public final class BleManagerHolder extends BluetoothCentralManagerCallback {
    public final BleConnection connection;

    public BleManagerHolder(BleConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onConnectedPeripheral(BluetoothPeripheral peripheral) {
        Log.d("BleLib", "onConnectedPeripheral " + peripheral.getAddress());
        // The set may be null, and then the connect is only logged; this callback reports
        // onStartConnect, not onConnectSuccess.
        Set<ConnectStateListener> listeners = BleManager.getInstance().getConnectStateListenerSet();
        if (listeners != null) {
            for (ConnectStateListener listener : listeners) {
                listener.onStartConnect();
            }
        }
    }

    @Override
    public void onConnectionFailed(BluetoothPeripheral peripheral, int status) {
        Log.d("BleLib", "onConnectionFailed " + peripheral.getAddress() + " status=" + status);
        // Posting moves the report onto the handler's thread; the notifier gets code 1 here and 0
        // for a disconnect.
        connection.handler.post(new ConnectStateNotifier(this, 1));
    }

    @Override
    public void onDisconnectedPeripheral(BluetoothPeripheral peripheral, int status) {
        Log.d("BleLib", "onDisconnectedPeripheral " + peripheral.getAddress() + " status=" + status);
        connection.handler.post(new ConnectStateNotifier(this, 0));
    }

    @Override
    public void onDiscoveredPeripheral(BluetoothPeripheral peripheral, ScanResult scanResult) {
        // Reading the field once into a local makes the null check and the call use the same
        // listener.
        BleScanListener listener = connection.scanListener;
        if (listener != null) {
            listener.onLeScan(peripheral, scanResult);
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        Log.d("BleLib", "onScanFailed " + errorCode);
        // The pending timeout is removed first, so it no longer sits on the handler once the
        // failure is reported.
        connection.handler.removeCallbacks(connection.timeoutTask);
        BleScanListener listener = connection.scanListener;
        if (listener != null) {
            listener.onScanFinished();
        }
    }
}
