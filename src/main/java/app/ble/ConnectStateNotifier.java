/*
 * Runnable that carries a connection event code and, when run, applies it through the
 * BleConnection reached from its owner. Code 0 resets the protocol state held by every registered
 * listener, then reports onDisConnected to the app's ConnectStateListeners; code 1 only reports
 * onConnectFail; any other code does nothing.
 */
package app.ble;

import com.brirolor.blelib.BleManager;
import com.brirolor.blelib.enums.DataStatus;
import com.brirolor.blelib.listener.ConnectStateListener;
import com.brirolor.blelib.bledata.BleProtocolHandler;

import com.brirolor.blelib.listener.BleConnectListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ConnectStateNotifier implements Runnable {
    public final int event;
    public final BleManagerHolder owner;

    public ConnectStateNotifier(BleManagerHolder owner, int event) {
        this.event = event;
        this.owner = owner;
    }

    @Override
    public final void run() {
        BleConnection conn = owner.connection;
        switch (event) {
            case 0: {
                // disconnected: reset the protocol state and notify the app listeners
                CopyOnWriteArraySet listeners = conn.listeners;
                if (listeners != null) {
                    for (BleConnectListener l : (CopyOnWriteArraySet<BleConnectListener>) listeners) {
                        BleProtocolHandler handler = (BleProtocolHandler) l;
                        handler.status = DataStatus.IDLE;
                        handler.writeHandler.removeCallbacks(handler.timeoutTask);
                        BleProtocolHandler.notifyOpen = false;
                        synchronized (BleProtocolHandler.sendQueue) {
                            BleProtocolHandler.sendQueue.clear();
                        }
                        BleProtocolHandler.receiveBuffer = null;
                    }
                }
                // Each ConnectStateListener hears of the disconnect once, however many
                // entries conn.listeners holds.
                Set<ConnectStateListener> connectStateListenerSet = BleManager.getInstance()
                        .getConnectStateListenerSet();
                if (connectStateListenerSet != null) {
                    for (ConnectStateListener listener : connectStateListenerSet) {
                        listener.onDisConnected();
                    }
                }
                return;
            }
            case 1: {
                // connection failed: notify the app listeners, each once
                Set<ConnectStateListener> connectStateListenerSet = BleManager.getInstance()
                        .getConnectStateListenerSet();
                if (connectStateListenerSet != null) {
                    for (ConnectStateListener listener : connectStateListenerSet) {
                        listener.onConnectFail();
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
