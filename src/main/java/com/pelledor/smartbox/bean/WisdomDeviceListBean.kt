/*
 * Holds one device entry of a device list; every field is nullable and defaults to null, so any
 * subset of fields can be supplied.
 */
package com.pelledor.smartbox.bean

data class WisdomDeviceListBean(
    val create_date: String? = null,
    val device_name: String? = null,
    val device_type: Int? = null,
    val family_id: String? = null,
    val id: String? = null,
    val imei: String? = null,
    val phone: String? = null,
    val onlineStatus: Int? = null,
    val onlineStatusName: String? = null,
    val connectionStatus: Int? = null,
    val statusTime: String? = null,
    val mainDeviceId: String? = null
)
