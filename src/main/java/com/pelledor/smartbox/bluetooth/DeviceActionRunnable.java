/*
 * Runnable that carries a SmartBleDeviceType and an action code; when run it calls
 * SmartBleSyncManager.runAutoReconnect for action 0 and runConnectTimeout for any other code,
 * passing the stored device type.
 */
package com.pelledor.smartbox.bluetooth;

public final class DeviceActionRunnable implements Runnable {
    public final int action;
    public final SmartBleDeviceType device;

    public DeviceActionRunnable(SmartBleDeviceType smartBleDeviceType, int i) {
        this.action = i;
        this.device = smartBleDeviceType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        SmartBleDeviceType smartBleDeviceType = this.device;
        switch (i) {
            case 0:
                SmartBleSyncManager.runAutoReconnect(smartBleDeviceType);
                return;
            default:
                SmartBleSyncManager.runConnectTimeout(smartBleDeviceType);
                return;
        }
    }
}
