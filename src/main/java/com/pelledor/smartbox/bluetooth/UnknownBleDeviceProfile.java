/*
 * Singleton profile with type UNKNOWN and generic values: a generic default name, upload record
 * type "1" and dashboard type "device".
 */
package com.pelledor.smartbox.bluetooth;

public final class UnknownBleDeviceProfile implements SmartBleDeviceProfile {
    public static final UnknownBleDeviceProfile INSTANCE = new UnknownBleDeviceProfile();
    private static final SmartBleDeviceType type;
    private static final String defaultName;
    private static final String uploadRecordType;
    private static final String dashboardType;

    /**
     * The constructor is private, so INSTANCE is the only instance. Its fields are set by the
     * static block below when the class loads.
     */
    private UnknownBleDeviceProfile() {
    }

    @Override
    public SmartBleDeviceType getType() {
        return type;
    }

    @Override
    public String getDefaultName() {
        return defaultName;
    }

    @Override
    public String getUploadRecordType() {
        return uploadRecordType;
    }

    @Override
    public String getDashboardType() {
        return dashboardType;
    }

    static {
        type = SmartBleDeviceType.UNKNOWN;
        defaultName = "Smart Device";
        uploadRecordType = "1";
        dashboardType = "device";
    }
}
