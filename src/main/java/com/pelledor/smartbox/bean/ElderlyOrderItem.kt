/*
 * Carries one order's display fields; the defaults describe a payable, cancellable,
 * single-quantity order with status code 1.
 */
package com.pelledor.smartbox.bean

data class ElderlyOrderItem(
    val id: String = "",
    val dtoId: String = "",
    val orderNo: String = "",
    val statusCode: Int = 1,
    val status: String = "待支付",
    val serviceName: String = "",
    val coverUrl: String = "",
    val reserveTime: String = "",
    val serviceAddress: String = "",
    val contactName: String = "",
    val contactPhone: String = "",
    val serviceUserName: String = "",
    val serviceUserPhone: String = "",
    val serviceStaffName: String = "",
    val serviceStaffPhone: String = "",
    val unitPrice: Double = 0.0,
    val amount: Double = 0.0,
    val quantity: Int = 1,
    val canCancel: Boolean = true,
    val canPay: Boolean = true
) {
    // Falls back to unit price times quantity (at least 1) when no positive amount is set
    fun getTotalPrice(): Double {
        // A positive amount is returned as is, even when it differs from unitPrice times quantity.
        if (amount > 0) return amount
        // Example: amount 0.0, unitPrice 25.0 and quantity 0 give 25.0 * 1 = 25.0.
        val qty = if (quantity < 1) 1 else quantity
        return unitPrice * qty
    }
}
