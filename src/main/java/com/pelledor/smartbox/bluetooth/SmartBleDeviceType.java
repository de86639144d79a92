package com.pelledor.smartbox.bluetooth;

import enums.EntryList;

/**
 * Device kinds. UNKNOWN is served by UnknownBleDeviceProfile, with dashboard type "device".
 */
public enum SmartBleDeviceType {
    RING,
    WATCH,
    UNKNOWN;

    private static final EntryList $ENTRIES;

    static {
        $ENTRIES = com.bumptech.glide.EnumEntriesHelper.entriesOf(SmartBleDeviceType.values());
    }

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
