/*
 * Connection states reported per device. A disconnect after a failed attempt keeps CONNECT_FAILED,
 * and a user-requested disconnect is reported as UNBOUND.
 */
package com.pelledor.smartbox.bluetooth;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SmartBleConnectionState {
    UNBOUND,
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    CONNECT_FAILED;

    private static final EnumEntries $ENTRIES;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(SmartBleConnectionState.values());
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
