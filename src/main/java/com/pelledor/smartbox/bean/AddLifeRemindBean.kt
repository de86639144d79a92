/*
 * Holds a count, a data type and a list of reminder entries. Every field is nullable except list,
 * which defaults to empty.
 */
package com.pelledor.smartbox.bean

data class AddLifeRemindBean(
    val total: Int? = null,
    val dataType: String? = null,
    val list: List<Item> = listOf()
) {
    data class Item(
        val id: String? = null,
        val title: String? = null,
        val content: String? = null,
        val dateTime: String? = null,
        val ringUrl: String? = null,
        val isRepeat: String? = null
    )
}
