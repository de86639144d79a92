/*
 * Table indexed by SmartBleDeviceType ordinal like DeviceTypeSwitchMap, but it numbers RING 1 and
 * WATCH 2, the reverse order; UNKNOWN and any other constant stay 0.
 */
package com.pelledor.smartbox.bluetooth;

public abstract class RingWatchSwitchMap {
    public static final int[] $SwitchMap$com$pelledor$smartbox$bluetooth$SmartBleDeviceType;

    static {
        int[] mapping = new int[SmartBleDeviceType.values().length];
        try {
            mapping[SmartBleDeviceType.RING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[SmartBleDeviceType.WATCH.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$pelledor$smartbox$bluetooth$SmartBleDeviceType = mapping;
    }
}
