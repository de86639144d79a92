/*
 * Marks an IoT connection as lost by clearing the connected flag and notifying each registered
 * listener through onIotDisconnected. It drops the stored device info and session only afterwards,
 * so listeners can still read them while being notified.
 */
package app.obsavel;

import iot.IotStateListener;

import java.util.ArrayList;

public final class IotDisconnectHandler {
    public final IotConnectionState manager;

    public IotDisconnectHandler(IotConnectionState manager) {
        this.manager = manager;
    }

    public final void handleDisconnected() {
        android.util.Log.d("ObsaVelImpl", "onIotDisconnected...");
        IotConnectionState state = this.manager;
        state.connected = false;
        for (IotStateListener listener : (ArrayList<IotStateListener>) state.listeners) {
            listener.onIotDisconnected();
        }
        state.deviceInfo = null;
        state.session = null;
    }
}
