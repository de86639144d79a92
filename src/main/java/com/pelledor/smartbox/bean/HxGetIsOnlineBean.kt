/*
 * Pairs each listed device with a status; missing fields stay null.
 */
package com.pelledor.smartbox.bean

data class HxGetIsOnlineBean(
    val data: List<Item> = listOf()
) {
    data class Item(
        val device: String? = null,
        val status: String? = null
    )
}
