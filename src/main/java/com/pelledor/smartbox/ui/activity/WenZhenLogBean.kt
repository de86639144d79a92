/*
 * Wraps an optional data block holding a nullable total and an item list that defaults to empty,
 * with every item string nullable.
 */
package com.pelledor.smartbox.ui.activity

data class WenZhenLogBean(
    val data: DataBean? = null
) {
    data class DataBean(
        val total: Int? = null,
        val list: List<Item> = emptyList()
    )

    data class Item(
        val id: String? = null,
        val orderId: String? = null,
        val userName: String? = null,
        val userPhone: String? = null,
        val createDate: String? = null
    )
}
