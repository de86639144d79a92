/*
 * Holds call records: a nullable total and an item list that defaults to empty, with every item
 * field defaulting to null.
 */
package com.pelledor.smartbox.ui.activity.platform

data class DeviceCallRecordsModel(
    val total: Int? = null,
    val list: List<Item> = emptyList()
) {
    data class Item(
        val id: String? = null,
        val callType: String? = null,
        val status: String? = null,
        val callDuration: Int? = null,
        val callTime: String? = null
    )
}
