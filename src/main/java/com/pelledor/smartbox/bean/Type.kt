/*
 * Pairs a required id with a required display title.
 */
package com.pelledor.smartbox.bean

data class Type(
    val id: String,
    val title: String
)
