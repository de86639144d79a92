/*
 * Wraps the serviced person list, which is empty unless one is passed.
 */
package com.pelledor.smartbox.bean

import androidx.annotation.Keep

@Keep
data class ServicedPersonListBean(
    val list: List<ServicedPersonBean> = emptyList()
)
