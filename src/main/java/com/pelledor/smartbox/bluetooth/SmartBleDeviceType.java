/*
 * Device kinds that profiles and connection state are keyed by. Entries are built once from
 * values().
 */
package com.pelledor.smartbox.bluetooth;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SmartBleDeviceType {
    RING,
    WATCH,
    UNKNOWN;

    private static final EnumEntries $ENTRIES;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(SmartBleDeviceType.values());
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
