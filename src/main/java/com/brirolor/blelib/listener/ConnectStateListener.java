package com.brirolor.blelib.listener;

/** Connection events of the watch, registered with BleManager.addConnectStateListener. */
public interface ConnectStateListener {
    void onStartConnect();

    void onConnectSuccess();

    void onConnectFail();

    void onDisConnected();
}
