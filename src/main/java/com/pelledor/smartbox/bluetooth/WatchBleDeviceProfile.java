/*
 * Singleton profile that returns fixed watch values: type WATCH, a default display name, upload
 * record type "1" and dashboard type "watch".
 */
package com.pelledor.smartbox.bluetooth;

public final class WatchBleDeviceProfile implements SmartBleDeviceProfile {
    public static final WatchBleDeviceProfile INSTANCE = new WatchBleDeviceProfile();
    private static final SmartBleDeviceType type;
    private static final String defaultName;
    private static final String uploadRecordType;
    private static final String dashboardType;

    /**
     * The constructor is private, so INSTANCE is the only instance. The static block fills the
     * fields when the class loads, and the getters read them at call time.
     */
    private WatchBleDeviceProfile() {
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
        type = SmartBleDeviceType.WATCH;
        defaultName = "Smart Watch";
        uploadRecordType = "1";
        dashboardType = "watch";
    }
}
