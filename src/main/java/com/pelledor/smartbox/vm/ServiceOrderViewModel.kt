/*
 * Runs three network calls for elderly service orders: creating an order, loading the hospital
 * list and pre-creating a payment. Each call goes through the base class launch helpers with the
 * loading dialog turned off. Success values are posted to LiveData for observers, and failures
 * show an error state and a toast with a fallback message. The order id from creation is what
 * payPrecreate expects.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.bean.ElderlyHospitalBean
import com.pelledor.smartbox.bean.ElderlyOrderPayPrecreateBean
import com.pelledor.smartbox.net.ApiRepository

class ServiceOrderViewModel : BaseLoadingViewModel() {
    /** 创建订单成功，返回的 orderId */
    val createOrderSuccess = MutableLiveData<String>()
    /**
     * Receives the whole hospital list as returned on each successful load.
     */
    val hospitalListResult = MutableLiveData<List<ElderlyHospitalBean>>()
    /** 拉起支付成功（返回支付参数） */
    val payPrecreateResult = MutableLiveData<ElderlyOrderPayPrecreateBean>()

    /**
     * The create response may be a bare string or a map. For a map, the keys id, orderId and
     * orderNo are tried in that order, and the first non-blank value wins. For example, {"id":"",
     * "orderNo":"A1"} gives "A1". Anything else gives "".
     */
    private fun extractOrderId(data: Any?): String {
        if (data == null) return ""
        if (data is String) return data
        if (data is Map<*, *>) {
            for (key in listOf("id", "orderId", "orderNo")) {
                val v = data[key]?.toString().orEmpty()
                if (!v.isBlank()) return v
            }
        }
        return ""
    }

    fun createElderlyServiceOrder(params: Map<String, String>) {
        // Each form field becomes a text/plain request body under the same key. The result goes
        // through extractOrderId, so an unrecognised response posts an empty id.
        launchOnlyResultWithNull(
            block = {
                val body = params.mapValues { (_, value) ->
                    value.toRequestBody("text/plain".toMediaType())
                }
                ApiRepository.getService().createElderlyServiceOrder(body)
            },
            success = { orderNoOrId ->
                createOrderSuccess.postValue(extractOrderId(orderNoOrId))
            },
            error = {
                showStateError(true, it.errMsg ?: "创建订单失败")
                CommonUiHelper.showToast(it.errMsg ?: "创建订单失败")
            },
            isShowDialog = false,
        )
    }

    fun getHospitalList() {
        launchOnlyResult(
            block = { ApiRepository.getService().getElderlyHospitalList() },
            success = { list -> hospitalListResult.postValue(list) },
            error = {
                showStateError(true, it.errMsg ?: "获取医院列表失败")
                CommonUiHelper.showToast(it.errMsg ?: "获取医院列表失败")
            },
            isShowDialog = false,
        )
    }

    fun payPrecreate(orderId: String) {
        // A blank id stops here with only a toast, so no request is made and no error state is
        // set.
        if (orderId.isBlank()) {
            CommonUiHelper.showToast("订单ID不能为空")
            return
        }
        launchOnlyResult(
            block = { ApiRepository.getService().payPrecreate(orderId) },
            success = { payPrecreateResult.postValue(it) },
            error = {
                showStateError(true, it.errMsg ?: "拉起支付失败")
                CommonUiHelper.showToast(it.errMsg ?: "拉起支付失败")
            },
            isShowDialog = false,
        )
    }
}
