package com.pelledor.smartbox.bean

import p5.c_2

/**
 * Wraps the per-date items; the list defaults to empty when nothing is given.
 */
data class ElderlyReserveTimeBean(
    @c_2("list")
    val list: List<ElderlyReserveDateItem> = emptyList()
)
