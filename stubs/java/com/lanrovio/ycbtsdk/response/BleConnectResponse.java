// Stand-in for the ring SDK's connect-state callback (YC BLE SDK, renamed; not served by any registry).
package com.lanrovio.ycbtsdk.response;

public interface BleConnectResponse {
    void onConnectResponse(int code);
}
