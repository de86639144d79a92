/*
 * Generic result wrapper; isSuccess holds only when code is exactly "0", so the default empty code
 * fails.
 */
package com.pelledor.smartbox.bean

data class HxinWatchResponse<T>(
    val code: String = "",
    val msg: String = "",
    val data: T? = null
) {
    val isSuccess: Boolean get() = code == "0"
}
