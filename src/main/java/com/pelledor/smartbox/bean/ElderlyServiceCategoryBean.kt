/*
 * A recursive category node: children holds nested categories and services holds that node's
 * service items; @Keep stops R8 or ProGuard from removing or renaming it.
 */
package com.pelledor.smartbox.bean

import androidx.annotation.Keep

@Keep
data class ElderlyServiceCategoryBean(
    val id: String = "",
    val parentId: String = "",
    val name: String = "",
    val iconUrl: String = "",
    val level: Int = 0,
    val sort: Int = 0,
    val status: Int = 0,
    val children: List<ElderlyServiceCategoryBean> = emptyList(),
    val services: List<ElderlyServiceItemBean> = emptyList()
)
