/*
 * Holds one service entry as an immutable value, with price, sales, category, service details and
 * reservation flags; every field has a default, so an instance can be built from any subset of
 * named arguments.
 */
package com.pelledor.smartbox.bean

import androidx.annotation.Keep

/**
 * Keeps the class and its members from being removed or renamed when code shrinking runs.
 */
@Keep
data class ElderlyServiceItemBean(
    val id: String = "",
    val name: String = "",
    val coverUrl: String = "",
    val price: Double = 0.0,
    val priceText: String = "",
    val priceSuffix: String = "",
    val monthlySales: Int = 0,
    val monthlySalesText: String = "",
    val canReserve: Boolean = true,
    val buttonText: String = "预约",
    val sort: Int = 0,
    val status: Int = 0,
    val firstCategoryId: String = "",
    val firstCategoryName: String = "",
    val secondCategoryId: String = "",
    val secondCategoryName: String = "",
    val servicePlaceType: String = "",
    val serviceStandard: String = "",
    val serviceContent: String = "",
    val serviceDuration: String = "",
    val needReserveTime: Boolean = false,
    val needServiceUser: Boolean = false,
    val notice: String = ""
)
