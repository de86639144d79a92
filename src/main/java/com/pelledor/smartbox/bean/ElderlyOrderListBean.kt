/*
 * Gson fills the list of order DTOs from the JSON field "list"; it is empty by default.
 */
package com.pelledor.smartbox.bean

import com.google.gson.annotations.SerializedName

data class ElderlyOrderListBean(
    @SerializedName("list")
    val list: List<ElderlyOrderDto> = emptyList()
)
