/*
 * Lists the five connection states of a smart device, exposed through getEntries in declaration
 * order; SmartDeviceUiStateMap gives each one its case number.
 */
package com.pelledor.smartbox.bean;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum SmartDeviceUiState {
    UNBOUND,
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    CONNECT_FAILED;

    private static final EnumEntries $ENTRIES;

    static {
        EnumEntries entries = EnumEntriesKt.enumEntries(values());
        $ENTRIES = entries;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
