/*
 * Holds paging values: an item count, the page number and page size.
 */
package com.pelledor.smartbox.bean

data class Page(
    val count: Int,
    val pageNo: Int,
    val pageSize: Int
)
