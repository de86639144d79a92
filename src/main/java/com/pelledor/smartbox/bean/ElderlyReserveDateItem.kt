/*
 * A day in the reservation schedule: the date and weekday text plus that day's time slots, all
 * empty when Gson finds no value.
 */
package com.pelledor.smartbox.bean

import com.google.gson.annotations.SerializedName

data class ElderlyReserveDateItem(
    @SerializedName("date")
    val date: String = "",
    @SerializedName("week")
    val week: String = "",
    @SerializedName("timeSlots")
    val timeSlots: List<ElderlyReserveTimeSlot> = emptyList()
)
