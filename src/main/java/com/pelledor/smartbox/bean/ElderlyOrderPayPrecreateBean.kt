/*
 * Gson reads a pay precreate response through the listed JSON names: redirection data, pay end
 * time, amount, count and trade number.
 */
package com.pelledor.smartbox.bean

import com.google.gson.annotations.SerializedName

data class ElderlyOrderPayPrecreateBean(
    @SerializedName("pageRedirectionData")
    val pageRedirectionData: String = "",
    @SerializedName("payEndTime")
    val payEndTime: String = "",
    @SerializedName("amount")
    val amount: Double = 0.0,
    @SerializedName("num")
    val num: Int = 1,
    @SerializedName("outTradeNo")
    val outTradeNo: String = ""
)
