package com.pelledor.smartbox.bean

/**
 * 绑定设备返回的设备号
 */
data class DeviceNumberBean(
    val deviceCode: String? = null
)
