/*
 * Holds alarm entries: a nullable total and an item list that defaults to empty, with nullable
 * item fields.
 */
package com.pelledor.smartbox.ui.activity.platform

data class PlatformAlarmModel(
    val total: Int? = null,
    val list: List<Item> = emptyList()
) {
    data class Item(
        val id: String? = null,
        val alarmType: String? = null,
        val alarmContent: String? = null,
        val alarmTime: String? = null
    )
}
