/*
 * Queries the server for an order's payment status and turns the loosely typed reply into a
 * PayCheckState posted on payCheckResult. checkOrderPayStatus rejects blank ids, runs the request
 * without a loading dialog, and on failure always sets the error state, adding a toast unless
 * silent. parsePayCheckState accepts null, a Boolean, a Map or any other object. For maps it
 * combines three readers, each scanning its own list of alternative keys and taking the first
 * usable value. Any reply it cannot interpret counts as unpaid and worth retrying.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.net.ApiRepository
import org.json.JSONObject
import com.google.gson.Gson

class PaymentStateViewModel : BaseLoadingViewModel() {

    val payCheckResult = MutableLiveData<PayCheckState>()

    /**
     * silent only suppresses toasts; the error state is still set, so a caller polling repeatedly
     * gets no stream of toasts.
     */
    fun checkOrderPayStatus(orderId: String, silent: Boolean = false) {
        if (orderId.isBlank()) {
            if (!silent) {
                CommonUiHelper.showToast("订单ID不能为空")
            }
            return
        }
        launchOnlyResult(
            block = {
                ApiRepository.getService().checkElderlyOrderPayStatus(orderId)
            },
            success = { resp ->
                payCheckResult.postValue(parsePayCheckState(resp))
            },
            error = { e ->
                if (!silent) {
                    CommonUiHelper.showToast(e.errMsg ?: "支付状态查询失败")
                }
                showStateError(true, e.errMsg ?: "支付状态查询失败")
            },
            isShowDialog = false
        )
    }

    /**
     * Null and false both mean unpaid with retry requested; true means paid with no further retry.
     */
    private fun parsePayCheckState(resp: Any?): PayCheckState {
        if (resp == null) {
            return PayCheckState(false, true, "待支付")
        }
        if (resp is Boolean) {
            return if (resp) {
                PayCheckState(true, false, "支付成功")
            } else {
                PayCheckState(false, true, "待支付")
            }
        }
        val map = runCatching { resp as? Map<String, Any?> }.getOrNull()
        if (map != null) {
            val statusCode = map.readStatusCode()
            val statusText = map.readStatusText().orEmpty()
            val id = map["id"]?.toString().orEmpty()
            // Status 1 means paid and 0 or 2 unpaid; any other or missing code leaves the decision
            // to the flag or text.
            val isPaidByStatus = when (statusCode) {
                1 -> true
                0, 2 -> false
                else -> null
            }
            val isPaidByText = when {
                statusText.isBlank() -> null
                statusText.contains("支付成功") || statusText.contains("已支付") || statusText.contains("success", ignoreCase = true) -> true
                statusText.contains("待支付") || statusText.contains("未支付") || statusText.contains("paying", ignoreCase = true) -> false
                else -> null
            }
            // Precedence is explicit flag, then status code, then text match, then unpaid; for
            // example {status: 2, paid: "1"} yields isPaid true.
            val isPaid = map.readPaidFlag() ?: isPaidByStatus ?: isPaidByText ?: false
            // Retry only while unpaid and the status is missing, 0, or the text reads as pending;
            // {status: 2} gives shouldRetry false, so the cancelled label is chosen below.
            val shouldRetry = !isPaid && (statusCode == null || statusCode == 0 || isPaidByText == false)
            val finalStatusText = when {
                isPaid -> "支付成功"
                shouldRetry -> "待支付"
                statusCode == 2 -> "已取消"
                // Reached for unrecognised codes such as 5 with non-pending text, where the
                // server's own text is shown unchanged.
                statusText.isNotBlank() -> statusText
                else -> "待支付"
            }
            return PayCheckState(isPaid, shouldRetry, id, statusCode, finalStatusText)
        }
        // Not a map: serialize to JSON and look only at its statusText field
        val fallback = runCatching {
            // optString returns an empty string when the field is absent, which then falls to the
            // unpaid branch.
            JSONObject(Gson().toJson(resp)).optString("statusText")
        }.getOrNull().orEmpty()
        return if (fallback.contains("支付成功")) {
            PayCheckState(true, false, "支付成功")
        } else {
            PayCheckState(false, true, "待支付")
        }
    }

    /**
     * Numbers above zero count as paid; strings other than true, false, 1 or 0 are skipped and the
     * next key is tried.
     */
    private fun Map<String, Any?>.readPaidFlag(): Boolean? {
        val candidates = listOf("paid", "isPaid", "paySuccess", "success")
        for (key in candidates) {
            when (val value = this[key]) {
                is Boolean -> return value
                is Number -> return value.toInt() > 0
                is String -> {
                    when {
                        value.equals("true", ignoreCase = true) -> return true
                        value.equals("false", ignoreCase = true) -> return false
                        value == "1" -> return true
                        value == "0" -> return false
                    }
                }
            }
        }
        return null
    }

    /**
     * Numeric strings such as "1" are parsed; non-numeric values fall through to the next key.
     */
    private fun Map<String, Any?>.readStatusCode(): Int? {
        val candidates = listOf("status", "orderStatus", "payStatus")
        for (key in candidates) {
            val value = this[key] ?: continue
            val code = when (value) {
                is Number -> value.toInt()
                is String -> value.toIntOrNull()
                else -> null
            }
            if (code != null) return code
        }
        return null
    }

    /**
     * Values are stringified and trimmed, so a generic msg or message field can supply the text
     * when no status text exists.
     */
    private fun Map<String, Any?>.readStatusText(): String? {
        val candidates = listOf("statusText", "payStatusText", "msg", "message")
        for (key in candidates) {
            val text = this[key]?.toString()?.trim().orEmpty()
            if (text.isNotBlank()) return text
        }
        return null
    }
}
