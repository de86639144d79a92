/*
 * Loads, cancels and starts payment for service orders through ApiRepository, publishing each
 * outcome to the LiveData fields that the UI observes. Each public method hands a request lambda,
 * a success lambda and a failure lambda to the base class's launch helpers. Success handlers turn
 * the loosely typed response into DTOs by writing it back to JSON and reading it again with Gson.
 * toUiItem then fills gaps from fallback fields and defaults before the item is posted.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.bean.ElderlyOrderDto
import com.pelledor.smartbox.bean.ElderlyOrderItem
import com.pelledor.smartbox.bean.ElderlyOrderListBean
import com.pelledor.smartbox.bean.ElderlyOrderPayPrecreateBean
import com.pelledor.smartbox.bean.ElderlyServiceItemBean
import com.pelledor.smartbox.net.ApiRepository
import com.google.gson.Gson

class OrderViewModel : BaseLoadingViewModel() {

    val orderListResult = MutableLiveData<List<ElderlyOrderItem>>()
    val orderDetailResult = MutableLiveData<ElderlyOrderItem>()
    val payPrecreateResult = MutableLiveData<ElderlyOrderPayPrecreateBean>()
    /**
     * Set to false on a blank id or a failed request, and to true on success, so observers always
     * get an outcome.
     */
    val cancelOrderSuccess = MutableLiveData<Boolean>()

    fun getOrderListByStatus(status: Int?) {
        // A DTO's own status wins. If it is null, the queried status is used, and if the query
        // status is also null, 1 is used.
        launchOnlyResult(
            // 查询某状态订单列表。
            { ApiRepository.getService().getElderlyOrderList(status) },
            { result ->
                val list = parseOrderList(result).map { dto ->
                    toUiItem(dto, fallbackStatus = dto.status ?: (status ?: 1))
                }
                orderListResult.value = list
            },
            {
                // Emitting an empty list on failure means observers replace any previous list
                // instead of keeping it.
                orderListResult.value = emptyList()
                CommonUiHelper.showToast(it.errMsg ?: "获取订单列表失败")
            },
            isShowDialog = false
        )
    }

    fun payPrecreate(orderId: String) {
        // A blank id only shows a toast; no request is made and payPrecreateResult is not touched.
        if (orderId.isBlank()) {
            CommonUiHelper.showToast("订单ID不能为空")
            return
        }
        launchOnlyResult(
            // 发起支付。
            { ApiRepository.getService().payPrecreate(orderId) },
            {
                payPrecreateResult.value = it
            },
            {
                // On failure the error state is shown and a toast is raised as well.
                showStateError(true, it.errMsg ?: "拉起支付失败")
                CommonUiHelper.showToast(it.errMsg ?: "拉起支付失败")
            },
            isShowDialog = false
        )
    }

    fun getOrderDetail(id: String) {
        // Unlike the other actions, a blank id here returns silently with no toast.
        if (id.isBlank()) return
        launchOnlyResult(
            // 订单详情。
            { ApiRepository.getService().getElderlyOrderDetail(id) },
            { result ->
                val dto = parseOrderDetail(result) ?: return@launchOnlyResult
                // Reached only if parseOrderDetail returned non-null. A null parse returns from
                // the lambda early, so orderDetailResult keeps its old value.
                orderDetailResult.value = toUiItem(dto, fallbackStatus = dto.status ?: 1)
            },
            { CommonUiHelper.showToast(it.errMsg ?: "获取订单详情失败") },
            isShowDialog = false
        )
    }

    fun cancelOrder(dtoId: String) {
        if (dtoId.isBlank()) {
            CommonUiHelper.showToast("订单ID不能为空")
            cancelOrderSuccess.value = false
            return
        }
        // The success lambda ignores the response body; reaching it counts as success.
        launchOnlyResultWithNull(
            // 取消订单。
            { ApiRepository.getService().cancelElderlyOrder(dtoId) },
            {
                cancelOrderSuccess.value = true
                CommonUiHelper.showToast("取消订单成功")
            },
            {
                cancelOrderSuccess.value = false
                CommonUiHelper.showToast(it.errMsg ?: "取消订单失败")
            },
            isShowDialog = false
        )
    }

    /**
     * The raw response is written to JSON and first read as a bare array. If that fails or gives
     * an empty list, it is read as a wrapper object and its list is used, with empty as the final
     * default.
     */
    private fun parseOrderList(raw: Any?): List<ElderlyOrderDto> {
        if (raw == null) return emptyList()

        val jsonText = Gson().toJson(raw)
        val listFromArray = kotlin.runCatching {
            val type = object : TypeToken<List<ElderlyOrderDto>>() {}.type
            Gson().fromJson<List<ElderlyOrderDto>>(jsonText, type)
        }.getOrNull()
        if (!listFromArray.isNullOrEmpty()) {
            return listFromArray
        }

        val wrapper = kotlin.runCatching {
            Gson().fromJson(jsonText, ElderlyOrderListBean::class.java)
        }.getOrNull()
        return wrapper?.list.orEmpty()
    }

    private fun parseOrderDetail(raw: Any?): ElderlyOrderDto? {
        if (raw == null) return null
        return kotlin.runCatching {
            Gson().fromJson(Gson().toJson(raw), ElderlyOrderDto::class.java)
        }.getOrNull()
    }

    /**
     * Quantity is at least 1. The total comes from amount, then totalPrice, then 0.0. The unit
     * price comes from unitPrice, then price, else total divided by quantity. Example: amount
     * "90", quantity 3, no prices gives a unit price of 30.0.
     */
    private fun toUiItem(dto: ElderlyOrderDto, fallbackStatus: Int): ElderlyOrderItem {
        val status = dto.status ?: fallbackStatus
        val quantity = (dto.num ?: dto.quantity ?: 1).coerceAtLeast(1)
        val totalAmount = dto.amount?.toSafeDouble()
            ?: dto.totalPrice?.toSafeDouble()
            ?: 0.0
        val unitPrice = dto.unitPrice?.toSafeDouble()
            ?: dto.price?.toSafeDouble()
            ?: if (quantity > 0) totalAmount / quantity else 0.0
        // The id is also used as dtoId and as the orderNo when orderNo is blank.
        val id = dto.id.orEmpty()
        val serviceItem = parseServiceItem(dto)
        return ElderlyOrderItem(
            id = id,
            dtoId = id,
            orderNo = dto.orderNo.orEmpty().ifBlank { id },
            statusCode = status,
            status = dto.statusText.orEmpty().ifBlank { status.toStatusText() },
            serviceName = dto.serviceName.orEmpty(),
            coverUrl = dto.coverUrl.orEmpty().ifBlank { dto.serviceCoverUrl.orEmpty().ifBlank { serviceItem?.coverUrl.orEmpty() } },
            reserveTime = buildReserveTime(dto),
            serviceAddress = dto.serviceAddress.orEmpty(),
            contactName = dto.contactName.orEmpty(),
            contactPhone = dto.contactPhone.orEmpty(),
            serviceUserName = dto.serviceUserName.orEmpty(),
            serviceUserPhone = dto.serviceUserPhone.orEmpty(),
            serviceStaffName = dto.serviceStaffName.orEmpty(),
            serviceStaffPhone = dto.serviceStaffPhone.orEmpty(),
            unitPrice = unitPrice,
            amount = totalAmount,
            quantity = quantity,
            canPay = status == 1,
            canCancel = status == 1
        )
    }

    /**
     * A trimmed reserveTime containing both '-' and ':', such as "09:00-10:00", is returned as is.
     * Otherwise reserveDateTime is used, else date and time are joined by a space, else whichever
     * one is present.
     */
    private fun buildReserveTime(dto: ElderlyOrderDto): String {
        val timeSlot = dto.reserveTime.orEmpty().trim()
        if (timeSlot.isNotBlank() && timeSlot.contains("-") && timeSlot.contains(":")) {
            return timeSlot
        }
        val full = dto.reserveDateTime?.takeIf { it.isNotBlank() }
        if (full != null) return full
        val date = dto.reserveDate.orEmpty()
        val time = dto.reserveTime.orEmpty()
        return when {
            date.isNotBlank() && time.isNotBlank() -> "$date $time"
            date.isNotBlank() -> date
            else -> time
        }
    }

    /**
     * Codes 1 to 7 map to fixed labels, and any other code gets the unknown-status label.
     */
    private fun Int.toStatusText(): String {
        return when (this) {
            1 -> "待支付"
            2 -> "待接单"
            3 -> "已接单"
            4 -> "服务中"
            5 -> "已完成"
            6 -> "已取消"
            7 -> "已退款"
            else -> "未知状态"
        }
    }

    /**
     * Numbers convert directly. Other values go through toString and trim, so " 12.5 " gives 12.5,
     * while blank or non-numeric text gives null and the caller moves to its next candidate.
     */
    private fun Any.toSafeDouble(): Double? {
        return when (this) {
            is Number -> this.toDouble()
            else -> this.toString().trim().takeIf { it.isNotEmpty() }?.toDoubleOrNull()
        }
    }

    /**
     * Any failure to parse serviceItem yields null, which the cover fallback treats as no cover.
     */
    private fun parseServiceItem(dto: ElderlyOrderDto): ElderlyServiceItemBean? {
        val raw = dto.serviceItem ?: return null
        return kotlin.runCatching {
            Gson().fromJson(Gson().toJson(raw), ElderlyServiceItemBean::class.java)
        }.getOrNull()
    }
}
