/*
 * Base view model that runs network requests on viewModelScope, toggles a loading dialog through
 * defUI events, and turns expired-login results into a broadcast limited to this app's package.
 * Each request launcher (launchWithMsg, launchStatus, launchOnlyResult, launchOnlyResultWithNull,
 * launchGo) does the same steps in order. It snapshots the stored login token, may show the
 * dialog, then launches a coroutine that runs the request through handleException. A returned
 * response goes to an executeResponse variant, which either reports token expiry or hands the data
 * to the caller. Expiry is detected on normal responses and on thrown ResponseThrowable alike, by
 * status 401/403 or by message text.
 */
package com.pelledor.baselibrary.mvvmbase

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.fy.baselibrary.utils.KVUtil
import com.pelledor.baselibrary.base.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedHashMap
import java.util.Locale

/**
 * des:ViewModel基类 只包含弹窗交互、Application、进入生命周期、Flow扩展
 */
open class BaseViewModel() : AndroidViewModel(Utils.getApp()), LifecycleObserver,
    Parcelable {
    // UI 事件封装类，用于管理与UI相关的事件
    val defUI: UIChange by lazy { UIChange() }


    companion object {

        /**
         * Parcelable requires this CREATOR; createFromParcel reads nothing from the parcel and
         * just builds a fresh instance through the Parcel constructor.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BaseViewModel> = object : Parcelable.Creator<BaseViewModel> {
            override fun createFromParcel(parcel: Parcel): BaseViewModel = BaseViewModel(parcel)

            override fun newArray(size: Int): Array<BaseViewModel?> = arrayOfNulls(size)
        }

        /**
         * Either of these status codes counts as an expired or rejected login, whatever the
         * message text says.
         */
        private const val HTTP_UNAUTHORIZED = 401
        private const val HTTP_FORBIDDEN = 403
        /**
         * Extra keys and action carried by the token-error broadcast built in
         * sendTokenErrorMessage.
         */
        private const val EXTRA_TOKEN_ERROR_MESSAGE = "tokenErrorMessage"
        private const val EXTRA_TOKEN_ERROR_TOKEN = "tokenErrorToken"
        private const val ACTION_TOKEN_ERROR = "android.intent.action.TokenErrorBroadcastReceiver"
        private const val TOKEN_EXPIRED_TOAST_MESSAGE = "登陆失效，请重新登录。"
        /**
         * Matched case-sensitively against the raw message, and any one substring is enough; for
         * example, a message containing 重新登录 counts as expired.
         */
        private val TOKEN_EXPIRED_HINTS = arrayOf(
            "token过期",
            "token失效",
            "登录过期",
            "登录失效",
            "重新登录",
            "未登录"
        )
    }

    /**
     * 显示等待框
     */
    fun showLoading() {
        defUI.showDialog.call()
    }

    /**
     * 隐藏等待框
     */
    fun dismissLoading() {
        defUI.dismissDialog.call()
    }

    /**
     * 校验网络请求返回值
     * @param response 请求返回值
     * @param requestToken 发起请求时的 token
     * @param success 校验通过后的回调
     */
    suspend fun <T> executeResponse(
        response: BaseResponse<T>,
        requestToken: String,
        success: suspend CoroutineScope.(T) -> Unit
    ) {
        coroutineScope {
            // Expiry takes priority over data: a 401 or 403 response never reaches success, even
            // if it carries a payload.
            if (isTokenExpired(response)) {
                sendTokenErrorMessage(response.msg, requestToken)
            } else {
                success(response.data)
            }
        }
    }

    /**
     * 校验网络请求返回值，返回值对象为 null 时以默认值代替
     * @param response 请求返回值
     * @param requestToken 发起请求时的 token
     * @param success 校验通过后的回调
     */
    suspend fun <T> executeResponseWithNull(
        response: BaseResponse<T>,
        requestToken: String,
        success: suspend CoroutineScope.(T) -> Unit
    ): Unit = coroutineScope {
        if (isTokenExpired(response)) {
            sendTokenErrorMessage(response.msg, requestToken)
        } else {
            // successWithNull replaces a null data value before the callback runs, so success is
            // not handed a null.
            success(successWithNull(response.data))
        }
    }

    /**
     * Same check as executeResponse, but success also receives response.code, so callers can
     * branch on status codes that are not treated as expiry.
     */
    suspend fun <T> executeResponseStatus(
        response: BaseResponse<T>,
        requestToken: String,
        success: suspend CoroutineScope.(T, Int) -> Unit
    ) {
        coroutineScope {
            if (isTokenExpired(response)) {
                sendTokenErrorMessage(response.msg, requestToken)
            } else {
                success(response.data, response.code)
            }
        }
    }

    /**
     * 请求结果过滤，判断请求服务器请求结果，并根据结果进行分发
     * @param block 执行请求
     * @param success 请求成功回调，附带返回的消息
     * @param error 请求异常回调
     * @param complete 请求完成回调
     * @param isShowDialog 是否显示加载框
     */
    fun <T> launchWithMsg(
        block: suspend CoroutineScope.() -> BaseResponse<T>,
        success: (T, String?) -> Unit,
        error: (ResponseThrowable) -> Unit = { dismissLoading() },
        complete: () -> Unit = {},
        isShowDialog: Boolean = true
    ) {
        // The token is taken before the coroutine starts, so an expiry broadcast reports the token
        // stored when the request was issued, not one saved later.
        val requestToken = requestTokenSnapshot()
        //如果需要弹窗 显示弹窗
        if (isShowDialog) showLoading()
        // launchUI ties the request to viewModelScope, so it is cancelled when the view model is
        // cleared.
        launchUI {
            handleException(
                { block() },
                { response -> executeResponse(response, this@BaseViewModel, requestToken) { success(it, response.msg) } },
                { error(it) },
                {
                    // This runs from handleException's finally block, so the dialog is dismissed
                    // after a success and after a ResponseThrowable; the default error callback
                    // dismisses it as well.
                    dismissLoading()
                    complete()
                },
                requestToken
            )
        }
    }

    /**
     * 请求结果过滤，成功回调附带返回的状态码
     */
    fun <T> launchStatus(
        block: suspend CoroutineScope.() -> BaseResponse<T>,
        success: (T, Int) -> Unit,
        error: (ResponseThrowable) -> Unit = { dismissLoading() },
        complete: () -> Unit = {},
        isShowDialog: Boolean = true
    ) {
        val requestToken = requestTokenSnapshot()
        if (isShowDialog) {
            showLoading()
        }
        launchUI {
            handleException(
                { block() },
                { response -> executeResponseStatus(response, requestToken) { data, code -> success(data, code) } },
                { error(it) },
                {
                    dismissLoading()
                    complete()
                },
                requestToken
            )
        }
    }

    /**
     * 请求结果过滤，判断请求服务器请求结果，并根据结果进行分发
     * @param block 执行请求
     * @param success 请求成功回调
     * @param error 请求异常回调
     * @param complete 请求完成回调
     * @param isShowDialog 是否显示加载框
     * @param userDialog 是否由此处控制加载框的显示与隐藏
     */
    fun <T> launchOnlyResult(
        block: suspend CoroutineScope.() -> BaseResponse<T>,
        success: (T) -> Unit,
        error: (ResponseThrowable) -> Unit = { dismissLoading() },
        complete: () -> Unit = {},
        isShowDialog: Boolean = true,
        userDialog: Boolean = true
    ) {
        val requestToken = requestTokenSnapshot()
        //需要显示递进条 并且需要弹窗 显示弹窗
        if (isShowDialog && userDialog)showLoading()
        launchUI {
            handleException(
                { block() },
                { response -> executeResponse(response, this@BaseViewModel, requestToken) { success(it) } },
                { error(it) },
                {
                    if (userDialog) dismissLoading()
                    complete()
                },
                requestToken
            )
        }
    }

    /**
     * 对结果中可能返回为null的情况特殊处理
     * @param block 执行请求
     * @param success 请求成功回调
     * @param error 请求异常回调
     * @param complete 请求完成回调
     * @param isShowDialog 是否显示等待框
     * @param userDialog 是否由此处控制加载框的显示与隐藏
     */
    fun <T> launchOnlyResultWithNull(
        block: suspend CoroutineScope.() -> BaseResponse<T>,
        success: (T) -> Unit,
        error: (ResponseThrowable) -> Unit = { dismissLoading() },
        complete: () -> Unit = {},
        isShowDialog: Boolean = true,
        userDialog: Boolean = true
    ) {
        val requestToken = requestTokenSnapshot()
        if (isShowDialog && userDialog) showLoading()
        launchUI {
            handleException(
                { block() },
                { response -> executeResponseWithNull<T, Unit>(response, { success(it) }, this@BaseViewModel, requestToken) },
                { error(it) },
                {
                    if (userDialog) dismissLoading()
                    complete()
                },
                requestToken
            )
        }
    }


    /**
     * 请求过程统一进行错误处理
     *
     * @param block     执行请求
     * @param error     请求异常回调
     * @param complete  请求完成回调
     * @param isShowDialog 是否显示加载框
     */
    fun launchGo(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(ResponseThrowable) -> Unit = { dismissLoading() },
        complete: suspend CoroutineScope.() -> Unit = {},
        isShowDialog: Boolean = true
    ) {
        val requestToken = requestTokenSnapshot()
        //如果需要弹窗 就显示
        if (isShowDialog) showLoading()
        launchUI {
            handleException(
                { withContext(Dispatchers.IO) { block() } },
                { error(it) },
                {
                    dismissLoading()
                    complete()
                },
                requestToken
            )
        }
    }

    /**
     * 请求错误封装处理
     *
     * @param block 执行请求
     * @param success 请求成功回调
     * @param error 错误回调
     * @param complete  完成回调
     * @param requestToken 发起请求时的 token
     */
    suspend fun <T> handleException(
        block: suspend CoroutineScope.() -> BaseResponse<T>,
        success: suspend CoroutineScope.(BaseResponse<T>) -> Unit,
        error: suspend CoroutineScope.(ResponseThrowable) -> Unit,
        complete: suspend CoroutineScope.() -> Unit,
        requestToken: String
    ) {
        coroutineScope {
            try {
                // If block throws, success is skipped. A ResponseThrowable thrown inside success
                // is caught the same way as one thrown by the request.
                success(block())
            } catch (e: ResponseThrowable) {
                // Expiry is broadcast before error runs. Exceptions other than ResponseThrowable
                // are not caught: complete still runs in finally, and then the exception
                // propagates out of coroutineScope to the launching coroutine.
                if (isTokenExpired(e)) sendTokenErrorMessage(e.errMsg, requestToken)
                error(e)
            } finally {
                complete()
            }
        }
    }

    /**
     * 请求错误封装处理
     *
     * @param block 抛错块
     * @param error 错误回调
     * @param complete  完成回调
     * @param requestToken 发起请求时的 token
     */
    private suspend fun handleException(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(ResponseThrowable) -> Unit,
        complete: suspend CoroutineScope.() -> Unit,
        requestToken: String
    ) {
        coroutineScope {
            try {
                // launchGo uses this overload. Its block returns no response, so only a thrown
                // ResponseThrowable can signal expiry here.
                block()
            } catch (e: ResponseThrowable) {
                if (isTokenExpired(e)) sendTokenErrorMessage(e.errMsg, requestToken)
                error(e)
            } finally {
                complete()
            }
        }
    }

    /**
     * 将协程代码块包装在Flow中
     * @param block 执行的代码块
     * @return Flow<T>
     */
    fun <T> launchFlow(
        block: suspend () -> T
    ): Flow<T> {
        // The flow is cold: block runs again for each collector and emits its single result.
        return flow { emit(block()) }
    }


    /**
     * @param block Function2<CoroutineScope, Continuation<Unit>, Any?>
     * @return Job
     */
    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch {
            block()
        }
    }

    /**
     * The parcel holds no file descriptors, so the flag value is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    constructor(parcel: Parcel) : this() {
    }

    /**
     * Returns resultModel when it is non-null, otherwise the string "success" cast to T.
     */
    fun <T> successWithNull(resultModel: T?): T = resultModel ?: ("success" as T)

    internal fun isTokenExpired(response: BaseResponse<*>): Boolean {
        // Examples: code 401 with msg "ok" counts as expired; code 200 with msg "Token is invalid"
        // also counts, through the text check.
        return response.code == HTTP_UNAUTHORIZED ||
            response.code == HTTP_FORBIDDEN ||
            containsTokenExpiredHint(response.msg)
    }

    internal fun isTokenExpired(throwable: ResponseThrowable): Boolean {
        return throwable.code == HTTP_UNAUTHORIZED ||
            throwable.code == HTTP_FORBIDDEN ||
            containsTokenExpiredHint(throwable.errMsg)
    }

    private fun containsTokenExpiredHint(message: String?): Boolean {
        // Null, empty or whitespace-only messages never count as expiry.
        if (message.isNullOrBlank()) return false
        // Lowercased with Locale.ROOT, so "Token Expired" becomes "token expired" and matches
        // regardless of its case or the device locale.
        val normalized = message.lowercase(Locale.ROOT)
        if (normalized.contains("token") &&
            (normalized.contains("expire") || normalized.contains("expired") || normalized.contains("invalid"))
        ) {
            return true
        }
        // The fixed hints are checked against the original, unlowered message.
        return TOKEN_EXPIRED_HINTS.any { message.contains(it) }
    }

    // 按请求头的规则取出当前 token，出错时返回空串
    private fun requestTokenSnapshot(): String {
        // Builds the same map as the request headers and reads back only "token". The result is ""
        // when BaseApplication.instance is null, when the token is empty (the entry is skipped), or when anything in
        // here throws.
        return runCatching {
            val header = if (BaseApplication.instance != null) {
                val token = KVUtil.getKVSaveStr("LoginToken")
                LinkedHashMap<String, String>().apply {
                    put("Cache-Control", "no-cache")
                    put("Accept", "application/json, */*; charset=utf-8")
                    put("app-type", "Android")
                    put("appId", "YOUR_APP_ID")
                    if (token.length > 0) {
                        put("token", token)
                    }
                }
            } else {
                LinkedHashMap<String, String>()
            }
            header["token"] ?: ""
        }.getOrDefault("")
    }

    fun sendTokenErrorMessage(
        message: String? = null,
        requestToken: String = ""
    ) {
        // The broadcast is sent from the application context, so it does not depend on any screen
        // being alive.
        val context = Utils.getApp()
        context.sendBroadcast(
            Intent().also {
                it.putExtra("tokenError", "tokenError")
                it.action = ACTION_TOKEN_ERROR
                // setPackage limits delivery to receivers inside this app's own package.
                it.setPackage(Utils.getApp().packageName)
                // 提示文字固定使用 TOKEN_EXPIRED_TOAST_MESSAGE
                it.putExtra(EXTRA_TOKEN_ERROR_MESSAGE, TOKEN_EXPIRED_TOAST_MESSAGE)
                // The request-time token snapshot travels with the broadcast; it is the empty
                // string when no token was stored.
                it.putExtra(EXTRA_TOKEN_ERROR_TOKEN, requestToken)
            }
        )
    }
}
