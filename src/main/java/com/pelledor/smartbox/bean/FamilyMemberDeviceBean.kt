/*
 * Holds one device record as an immutable value; each field is nullable and defaults to null, so
 * callers may omit any.
 */
package com.pelledor.smartbox.bean

/**
 * Equality and copy cover all thirteen fields.
 */
data class FamilyMemberDeviceBean(
    val family_id: String? = null,
    val mainDeviceId: String? = null,
    val onlineStatus: Int? = null,
    val device_type: Int? = null,
    val onlineStatusName: String? = null,
    val device_name: String? = null,
    val user_id: String? = null,
    val phone: String? = null,
    val statusTime: String? = null,
    val connectionStatus: String? = null,
    val imei: String? = null,
    val id: String? = null,
    val create_date: Long? = null
)
