package com.pelledor.smartbox.bean;

import com.bumptech.glide.d_2;

import p8.a_2;

/**
 * SmartDeviceUiStateMap indexes by these ordinals, so a new constant needs a matching entry there.
 */
public enum SmartDeviceUiState {
    UNBOUND,
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    CONNECT_FAILED;

    private static final a_2 $ENTRIES;

    static {
        a_2 entries = d_2.o(values());
        $ENTRIES = entries;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
