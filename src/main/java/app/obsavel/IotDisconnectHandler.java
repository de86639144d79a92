package app.obsavel;

import iot.IotStateListener;

import java.util.ArrayList;

public final class IotDisconnectHandler {
    public final ConfirmDeleteListener manager;

    public IotDisconnectHandler(ConfirmDeleteListener manager) {
        this.manager = manager;
    }

    /**
     * Listeners are notified while deviceInfo and session are still set, so onIotDisconnected can
     * read them; both are cleared only afterwards.
     */
    public final void handleDisconnected() {
        android.util.Log.d("ObsaVelImpl", "onIotDisconnected...");
        ConfirmDeleteListener confirmDeleteListener = this.manager;
        confirmDeleteListener.connected = false;
        for (IotStateListener listener : (ArrayList<IotStateListener>) confirmDeleteListener.listeners) {
            listener.onIotDisconnected();
        }
        confirmDeleteListener.deviceInfo = null;
        confirmDeleteListener.session = null;
    }
}
