package com.brirolor.blelib.listener;

/** Receives the watch's raw notifications; registered in BleConnection.listeners. */
public interface BleConnectListener {
    void onDataReceived(byte[] data);

    void onNotifyEnabled(String uuid);
}
