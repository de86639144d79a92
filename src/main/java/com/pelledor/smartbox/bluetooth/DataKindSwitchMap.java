/*
 * Builds a lookup from each RingBleBusinessClient.DataKind ordinal to a fixed case number from 1
 * to 5, so callers can branch on that number instead of on the enum constant.
 */
package com.pelledor.smartbox.bluetooth;

public abstract class DataKindSwitchMap {
    public static final int[] $SwitchMap$com$pelledor$smartbox$bluetooth$RingBleBusinessClient$DataKind;

    static {
        // The array is sized by the enum's current constant count. A slot not assigned below stays
        // 0, and so does one whose constant fails to resolve and is caught as NoSuchFieldError.
        int[] mapping = new int[RingBleBusinessClient.DataKind.values().length];
        try {
            mapping[RingBleBusinessClient.DataKind.REALTIME_STEP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RingBleBusinessClient.DataKind.STEP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RingBleBusinessClient.DataKind.HEART_RATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RingBleBusinessClient.DataKind.SLEEP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RingBleBusinessClient.DataKind.BLOOD_OXYGEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelledor$smartbox$bluetooth$RingBleBusinessClient$DataKind = mapping;
    }
}
