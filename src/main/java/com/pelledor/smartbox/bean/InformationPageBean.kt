/*
 * Page of information items; nullable counts default to page 1, size 10, total 0.
 */
package com.pelledor.smartbox.bean

data class InformationPageBean(
    val total: Int? = 0,
    val pageNo: Int? = 1,
    val pageSize: Int? = 10,
    val list: List<InformationItemBean> = emptyList()
)
