/*
 * Lists three smart device categories, with getEntries returning an EnumEntries list built once
 * from values() in declaration order.
 */
package com.pelledor.smartbox.bean;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum SmartDeviceCategory {
    RING,
    BLOOD_PRESSURE,
    ELDER_WATCH;

    private static final EnumEntries $ENTRIES;

    static {
        EnumEntries entries = EnumEntriesKt.enumEntries(values());
        $ENTRIES = entries;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
