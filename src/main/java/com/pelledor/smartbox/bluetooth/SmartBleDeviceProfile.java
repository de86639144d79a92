/*
 * Fixed per-type values, implemented by the ring, watch and unknown singleton profiles.
 */
package com.pelledor.smartbox.bluetooth;

public interface SmartBleDeviceProfile {
    String getDashboardType();

    String getDefaultName();

    SmartBleDeviceType getType();

    String getUploadRecordType();
}
