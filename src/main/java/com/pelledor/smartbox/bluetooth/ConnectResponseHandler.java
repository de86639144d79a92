/*
 * Adapts the SDK's BleConnectResponse to SmartBleSyncManager, passing the integer response code
 * unchanged to one of two static handlers picked by the action given at construction.
 */
package com.pelledor.smartbox.bluetooth;

import com.lanrovio.ycbtsdk.response.BleConnectResponse;

public final class ConnectResponseHandler implements BleConnectResponse {
    public final int action;

    public ConnectResponseHandler(int i) {
        this.action = i;
    }

    @Override // com.lanrovio.ycbtsdk.response.BleConnectResponse
    public final void onConnectResponse(int i) {
        switch (this.action) {
            case 0:
                SmartBleSyncManager.onBleConnectState(i);
                return;
            // Any action other than 0 goes to connectRingByMacCallback.
            default:
                SmartBleSyncManager.connectRingByMacCallback(i);
                return;
        }
    }
}
