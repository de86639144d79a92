/*
 * Display entry for one smart device, with optional battery text.
 */
package com.pelledor.smartbox.bean

data class SmartDeviceOverviewItem(
    val category: SmartDeviceCategory,
    val name: String,
    val deviceId: String,
    val iconRes: Int,
    val state: SmartDeviceUiState,
    val batteryText: String? = null
) {
    /**
     * Recomputed on every read; any state except UNBOUND counts as bound.
     */
    val isBound: Boolean
        get() = state != SmartDeviceUiState.UNBOUND
}
