/*
 * Builds five int tables once, on first use of the class. They turn an enum constant's ordinal
 * into a small case number for switches over page mode, BLE connection state, device category,
 * device UI state and BLE device type. Each table has one slot per enum constant and is indexed by
 * ordinal(). Listed constants get numbers from 1 upward. An unlisted constant keeps the default 0,
 * which matches no case, so the switch takes its default branch.
 */
package com.pelledor.smartbox.activity;

import com.pelledor.smartbox.bean.SmartDeviceCategory;
import com.pelledor.smartbox.bean.SmartDeviceUiState;
import com.pelledor.smartbox.bluetooth.SmartBleConnectionState;
import com.pelledor.smartbox.bluetooth.SmartBleDeviceType;

// Ordinal lookup tables used by switches over these enums
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$pelledor$smartbox$activity$SmartScanActivity$PageMode;
    public static final int[] $SwitchMap$com$pelledor$smartbox$bluetooth$SmartBleConnectionState;
    public static final int[] $SwitchMap$com$pelledor$smartbox$bean$SmartDeviceCategory;
    public static final int[] $SwitchMap$com$pelledor$smartbox$bean$SmartDeviceUiState;
    public static final int[] $SwitchMap$com$pelledor$smartbox$bluetooth$SmartBleDeviceType;

    static {
        // Only ELDER_WATCH_QR gets an entry, so every other page mode reads 0.
        int[] pageModeMap = new int[SmartScanActivity.PageMode.values().length];
        try {
            // Each assignment has its own try, so a constant missing from the enum at run time
            // raises NoSuchFieldError for that entry alone and the rest of the table is still
            // filled.
            pageModeMap[SmartScanActivity.PageMode.ELDER_WATCH_QR.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$pelledor$smartbox$activity$SmartScanActivity$PageMode = pageModeMap;

        int[] connectionStateMap = new int[SmartBleConnectionState.values().length];
        try {
            connectionStateMap[SmartBleConnectionState.UNBOUND.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            // Worked example: CONNECTING's slot holds 2, so a switch given a CONNECTING state
            // looks up 2 and runs its second listed case.
            connectionStateMap[SmartBleConnectionState.CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            connectionStateMap[SmartBleConnectionState.CONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            connectionStateMap[SmartBleConnectionState.DISCONNECTED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            connectionStateMap[SmartBleConnectionState.CONNECT_FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$pelledor$smartbox$bluetooth$SmartBleConnectionState = connectionStateMap;

        // The case numbers follow the order listed here, 1 to 3, not the order in which the enum
        // declares its constants.
        int[] categoryMap = new int[SmartDeviceCategory.values().length];
        try {
            categoryMap[SmartDeviceCategory.RING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            categoryMap[SmartDeviceCategory.BLOOD_PRESSURE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            categoryMap[SmartDeviceCategory.ELDER_WATCH.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$pelledor$smartbox$bean$SmartDeviceCategory = categoryMap;

        // Only CONNECTED and CONNECTING are mapped; any other UI state reads 0 and goes to the
        // default branch.
        int[] uiStateMap = new int[SmartDeviceUiState.values().length];
        try {
            uiStateMap[SmartDeviceUiState.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            uiStateMap[SmartDeviceUiState.CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$pelledor$smartbox$bean$SmartDeviceUiState = uiStateMap;

        int[] deviceTypeMap = new int[SmartBleDeviceType.values().length];
        try {
            deviceTypeMap[SmartBleDeviceType.RING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            deviceTypeMap[SmartBleDeviceType.WATCH.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$pelledor$smartbox$bluetooth$SmartBleDeviceType = deviceTypeMap;
    }
}
