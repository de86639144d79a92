package com.pelledor.smartbox.bean

import p5.c_2

/**
 * One slot within a date; by default it is unavailable, with sort zero and blank ids.
 */
data class ElderlyReserveTimeSlot(
    @c_2("available")
    val available: Boolean = false,
    @c_2("startTime")
    val startTime: String = "",
    @c_2("endTime")
    val endTime: String = "",
    @c_2("id")
    val id: String = "",
    @c_2("label")
    val label: String = "",
    @c_2("sort")
    val sort: Int = 0,
    @c_2("serviceId")
    val serviceId: String = ""
)
