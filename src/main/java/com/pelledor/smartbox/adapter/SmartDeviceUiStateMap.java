/*
 * Gives each SmartDeviceUiState a fixed case number from 1 to 5, stored at the index of its
 * ordinal, so a switch on these numbers does not depend on where each constant sits.
 */
package com.pelledor.smartbox.adapter;

import com.pelledor.smartbox.bean.SmartDeviceUiState;

public abstract class SmartDeviceUiStateMap {
    public static final int[] $SwitchMap$com$pelledor$smartbox$bean$SmartDeviceUiState;

    static {
        // The length equals the number of constants, and every slot starts at 0.
        int[] iArr = new int[SmartDeviceUiState.values().length];
        // Catching NoSuchFieldError lets class setup finish if a constant is absent at run time,
        // and that slot stays 0.
        try {
            iArr[SmartDeviceUiState.UNBOUND.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SmartDeviceUiState.CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[SmartDeviceUiState.CONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[SmartDeviceUiState.DISCONNECTED.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[SmartDeviceUiState.CONNECT_FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$com$pelledor$smartbox$bean$SmartDeviceUiState = iArr;
    }
}
