/*
 * Holds a device listing: a nullable total and an item list that defaults to empty.
 */
package com.pelledor.smartbox.ui.activity.platform

data class DeviceAllModel(
    val total: Int? = null,
    val list: List<Item> = emptyList()
) {
    /**
     * Every field defaults to null, so partial records still construct.
     */
    data class Item(
        val id: String? = null,
        val deviceId: String? = null,
        val deviceName: String? = null,
        val userName: String? = null
    )
}
