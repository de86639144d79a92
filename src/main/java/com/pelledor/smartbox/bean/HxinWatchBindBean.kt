/*
 * Immutable watch-binding record; bindStatus is an Int defaulting to 0, bindTime a String.
 */
package com.pelledor.smartbox.bean

data class HxinWatchBindBean(
    val id: String = "",
    val userId: String = "",
    val healthDocumentId: String = "",
    val deviceId: String = "",
    val deviceName: String = "",
    val bindStatus: Int = 0,
    val bindTime: String = ""
)
