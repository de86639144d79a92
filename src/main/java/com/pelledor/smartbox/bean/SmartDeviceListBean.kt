/*
 * A room's device entries; every property has a default, so no arguments are needed.
 */
package com.pelledor.smartbox.bean

data class SmartDeviceListBean(
    val roomCode: String? = null,
    val roomName: String? = null,
    val list: List<Item> = emptyList()
) {
    /**
     * Each device field is nullable and defaults to null.
     */
    data class Item(
        val id: String? = null,
        val deviceName: String? = null,
        val type: String? = null,
        val brand: String? = null,
        val state: String? = null
    )
}
