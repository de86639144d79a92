/*
 * Describes one banner: image and link URLs, name and title, owner ids, and create and update
 * times as Long values. Every field is nullable.
 */
package com.pelledor.smartbox.bean

data class BannerConfigBean(
    val imgUrl: String? = null,
    val updateDate: Long? = null,
    val name: String? = null,
    val hrefUrl: String? = null,
    val id: String? = null,
    val title: String? = null,
    val deviceId: String? = null,
    val userId: String? = null,
    val createDate: Long? = null
)
