/*
 * Groups city entries under a province name; cities default to an empty list.
 */
package com.pelledor.smartbox.bean

import androidx.annotation.Keep

@Keep
data class CityProvinceBean constructor(
    @Keep val name: String = "",
    @Keep val cities: List<CityItemBean> = emptyList()
)
