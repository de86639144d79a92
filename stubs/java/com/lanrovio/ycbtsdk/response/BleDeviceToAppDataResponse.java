// Stand-in for the ring SDK's device-to-app event callback (YC BLE SDK, renamed; not served by any registry).
package com.lanrovio.ycbtsdk.response;

import java.util.HashMap;

public interface BleDeviceToAppDataResponse {
    void onDataResponse(int dataType, HashMap data);
}
