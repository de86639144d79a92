/*
 * Information item record; every text field is nullable and defaults to null, while
 * cover_img_array defaults to an empty list.
 */
package com.pelledor.smartbox.bean

data class InformationItemBean(
    val content: String? = null,
    val cover_img_array: List<String> = emptyList(),
    val create_time: String? = null,
    val id: String? = null,
    val parent_type: String? = null,
    val publish_time: String? = null,
    val source: String? = null,
    val source_url: String? = null,
    val title: String? = null,
    val type: String? = null,
    val video_url: String? = null
)
