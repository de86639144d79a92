/*
 * Holds a list of records with nullable id, title, content and creation time.
 */
package com.pelledor.smartbox.bean

data class HealthArchivesBean(
    val list: List<Item> = listOf(),
) {
    data class Item(
        val id: String? = null,
        val title: String? = null,
        val content: String? = null,
        val createDate: Long? = null,
    )
}
