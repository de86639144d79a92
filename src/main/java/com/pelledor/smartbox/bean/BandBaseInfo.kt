/*
 * Wraps a band's battery value and version string, with numeric dataType and code fields that
 * default to zero.
 */
package com.pelledor.smartbox.bean

data class BandBaseInfo(
    val dataType: Int = 0,
    val code: Int = 0,
    val data: BandBaseInfoModel? = null
) {
    data class BandBaseInfoModel(
        val deviceBatteryValue: String? = null,
        val deviceVersion: String? = null
    )
}
