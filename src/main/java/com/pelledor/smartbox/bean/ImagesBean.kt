/*
 * Wraps a list of images shaped like ImageBean, defaulting to empty.
 */
package com.pelledor.smartbox.bean

data class ImagesBean(
    val list: List<Item> = listOf(),
) {
    data class Item(
        val size: Int? = null,
        val url: String? = null,
        val md5: String? = null,
    )
}
