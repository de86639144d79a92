/*
 * Single-field result carrying an unbind count that defaults to zero.
 */
package com.pelledor.smartbox.bean

data class HxinWatchUnbindBean(
    val count: Int = 0
)
