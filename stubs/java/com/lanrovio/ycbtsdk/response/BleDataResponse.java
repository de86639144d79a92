// Stand-in for the ring SDK's data callback (YC BLE SDK, renamed; not served by any registry).
package com.lanrovio.ycbtsdk.response;

import java.util.HashMap;

public interface BleDataResponse {
    void onDataResponse(int code, float ratio, HashMap resultMap);
}
