package com.pelledor.smartbox.bluetooth;

/** Callback attached to a watch connection session. */
public interface BleSessionCallback {
}
