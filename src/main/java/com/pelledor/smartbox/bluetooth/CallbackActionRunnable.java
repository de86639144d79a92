/*
 * Wraps a SmartBleCallback, a string and an action code in a Runnable, so one type can carry any
 * of three SmartBleSyncManager notifications; run reads the fields and makes the matching static
 * call.
 */
package com.pelledor.smartbox.bluetooth;

public final class CallbackActionRunnable implements Runnable {
    public final int action;
    public final SmartBleCallback callback;
    public final String mac;

    public CallbackActionRunnable(SmartBleCallback smartBleCallback, String str, int i) {
        this.action = i;
        this.callback = smartBleCallback;
        this.mac = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        String str = this.mac;
        SmartBleCallback smartBleCallback = this.callback;
        switch (i) {
            case 0:
                SmartBleSyncManager.notifyListenerDeviceName(smartBleCallback, str);
                return;
            case 1:
                SmartBleSyncManager.notifyListenerRealTimeData(smartBleCallback, str);
                return;
            // Codes 0 and 1 are handled above; every other code, not only 2, falls through to the
            // history notification.
            default:
                SmartBleSyncManager.notifyListenerRealTimeHistory(smartBleCallback, str);
                return;
        }
    }
}
