/*
 * Holds a list of hospital entries, empty by default.
 */
package com.pelledor.smartbox.bean

import androidx.annotation.Keep

@Keep
data class ElderlyHospitalListBean(
    val list: List<ElderlyHospitalBean> = emptyList()
)
