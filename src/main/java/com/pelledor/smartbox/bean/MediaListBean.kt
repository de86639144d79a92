/*
 * Wraps an integer code together with a required Data payload.
 */
package com.pelledor.smartbox.bean

data class MediaListBean(
    val code: Int,
    val data: Data
)
