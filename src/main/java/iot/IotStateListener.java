package iot;

/**
 * Made-up: listener told when the IoT connection drops (app.obsavel.IotDisconnectHandler).
 */
public interface IotStateListener {
    void onIotDisconnected();
}
