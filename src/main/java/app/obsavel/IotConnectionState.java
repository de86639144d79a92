package app.obsavel;

import java.util.ArrayList;

/**
 * Made-up: the IoT connection state that IotDisconnectHandler clears (connected flag, the
 * registered IotStateListeners, the device info and session of the connection).
 */
public final class IotConnectionState {
    public boolean connected;
    public final ArrayList listeners = new ArrayList();
    public Object deviceInfo;
    public Object session;
}
