/*
 * The Gson wrapper whose "list" field holds the reservation days, or an empty list when it is
 * absent.
 */
package com.pelledor.smartbox.bean

import com.google.gson.annotations.SerializedName

data class ElderlyReserveTimeBean(
    @SerializedName("list")
    val list: List<ElderlyReserveDateItem> = emptyList()
)
