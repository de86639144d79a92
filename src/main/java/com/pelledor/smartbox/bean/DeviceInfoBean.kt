/*
 * Groups a device code, id, name, fid and easemob fields for one device; every property defaults
 * to null.
 */
package com.pelledor.smartbox.bean

data class DeviceInfoBean(
    val deviceCode: String? = null,
    val easemobId: String? = null,
    val easemobPassword: String? = null,
    val fid: String? = null,
    val id: String? = null,
    val name: String? = null,
)
