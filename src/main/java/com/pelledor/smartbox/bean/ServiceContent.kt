/*
 * Pairs a title with a description, both held as immutable strings.
 */
package com.pelledor.smartbox.bean

data class ServiceContent(
    val title: String,
    val desc: String
)
