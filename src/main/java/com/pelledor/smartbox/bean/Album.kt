/*
 * Pairs an album's id and title with its Type, and all three are required.
 */
package com.pelledor.smartbox.bean

data class Album(
    val id: String,
    val title: String,
    val type: Type
)
