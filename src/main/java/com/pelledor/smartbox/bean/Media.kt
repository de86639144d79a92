/*
 * Holds one media entry as a format string paired with its url.
 */
package com.pelledor.smartbox.bean

data class Media(
    val format: String,
    val url: String
)
