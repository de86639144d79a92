package com.pelledor.smartbox.bluetooth;

import enums.EntryList;

/**
 * Connection states per device type. UNBOUND is set when the user disconnected and the saved
 * device was cleared.
 */
public enum SmartBleConnectionState {
    UNBOUND,
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    CONNECT_FAILED;

    private static final EntryList $ENTRIES;

    static {
        $ENTRIES = com.bumptech.glide.EnumEntriesHelper.entriesOf(SmartBleConnectionState.values());
    }

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
