/*
 * Describes one image by size, url and md5, all nullable.
 */
package com.pelledor.smartbox.bean

data class ImageBean(
    val size: Int? = null,
    val url: String? = null,
    val md5: String? = null,
)
