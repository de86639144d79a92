// Stand-in for the ring SDK's scan callback (YC BLE SDK, renamed; not served by any registry).
package com.lanrovio.ycbtsdk.response;

import com.lanrovio.ycbtsdk.bean.ScanDeviceBean;

public interface BleScanResponse {
    void onScanResponse(int code, ScanDeviceBean device);
}
