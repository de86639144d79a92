// Stand-in for blessed-android (com.welie.blessed, not served by the registry): scan modes.
package com.welie.blessed;

import android.bluetooth.le.ScanSettings;

public enum ScanMode {
    LOW_POWER(ScanSettings.SCAN_MODE_LOW_POWER),
    BALANCED(ScanSettings.SCAN_MODE_BALANCED),
    LOW_LATENCY(ScanSettings.SCAN_MODE_LOW_LATENCY);

    public final int value;

    ScanMode(int value) {
        this.value = value;
    }
}
