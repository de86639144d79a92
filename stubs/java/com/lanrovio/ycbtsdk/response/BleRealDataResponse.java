// Stand-in for the ring SDK's real-time data callback (YC BLE SDK, renamed; not served by any registry).
package com.lanrovio.ycbtsdk.response;

import java.util.HashMap;

public interface BleRealDataResponse {
    void onRealDataResponse(int dataType, HashMap data);
}
