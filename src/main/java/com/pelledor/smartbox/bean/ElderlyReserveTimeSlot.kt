/*
 * A single reservation time slot: whether it is available, its start and end text, its label, its
 * sort order and its service id; fields Gson finds no value for stay false, empty or zero.
 */
package com.pelledor.smartbox.bean

import com.google.gson.annotations.SerializedName

data class ElderlyReserveTimeSlot(
    @SerializedName("available")
    val available: Boolean = false,
    @SerializedName("startTime")
    val startTime: String = "",
    @SerializedName("endTime")
    val endTime: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("label")
    val label: String = "",
    @SerializedName("sort")
    val sort: Int = 0,
    @SerializedName("serviceId")
    val serviceId: String = ""
)
