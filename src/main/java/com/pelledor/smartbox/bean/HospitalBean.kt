/*
 * Immutable hospital record; every field defaults to an empty string or zero.
 */
package com.pelledor.smartbox.bean

data class HospitalBean(
    val city: String = "",
    val createDate: Long = 0,
    val deviceId: String = "",
    val id: String = "",
    val name: String = "",
    val updateDate: Long = 0,
    val userId: String = ""
)
