/*
 * Holds an upload success flag and message, both possibly null.
 */
package com.pelledor.smartbox.bean

data class UploadJdDeviceResult(
    /**
     * 是否成功
     */
    val success: Boolean? = null,
    val msg: String? = null
)
