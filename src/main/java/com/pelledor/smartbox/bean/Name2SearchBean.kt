/*
 * Wraps a list of items whose id, name, type and brand all default to null.
 */
package com.pelledor.smartbox.bean

data class Name2SearchBean(
        val list: List<Item> = emptyList()
) {
    data class Item(
            val id: String? = null,
            val name: String? = null,
            val type: String? = null,
            val brand: String? = null
    )
}
