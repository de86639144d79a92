package com.pelledor.smartbox.bean

import p5.c_2

/**
 * All properties have defaults, so a bare item has no time slots.
 */
data class ElderlyReserveDateItem(
    @c_2("date")
    val date: String = "",
    @c_2("week")
    val week: String = "",
    @c_2("timeSlots")
    val timeSlots: List<ElderlyReserveTimeSlot> = emptyList()
)
