/*
 * Builds, once at class load, a table indexed by SmartBleDeviceType ordinal that holds fixed case
 * numbers: WATCH 1, RING 2, UNKNOWN 3; all other slots stay 0.
 */
package com.pelledor.smartbox.bluetooth;

public abstract class DeviceTypeSwitchMap {
    public static final int[] $SwitchMap$com$pelledor$smartbox$bluetooth$SmartBleDeviceType;

    static {
        int[] mapping = new int[SmartBleDeviceType.values().length];
        // A NoSuchFieldError leaves that slot at 0 instead of failing class initialization.
        try {
            mapping[SmartBleDeviceType.WATCH.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[SmartBleDeviceType.RING.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[SmartBleDeviceType.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$pelledor$smartbox$bluetooth$SmartBleDeviceType = mapping;
    }
}
