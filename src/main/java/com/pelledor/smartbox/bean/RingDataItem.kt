/*
 * Groups a title, value, unit and icon name as four immutable strings.
 */
package com.pelledor.smartbox.bean

data class RingDataItem(
    val title: String,
    val value: String,
    val unit: String,
    val iconName: String
)
