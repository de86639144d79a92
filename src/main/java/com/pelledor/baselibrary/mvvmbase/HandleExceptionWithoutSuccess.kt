package com.pelledor.baselibrary.mvvmbase

import exception.ExceptionUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Variant without a result: failures in block go to the token check or onError.
 */
internal suspend fun CoroutineScope.handleException(
    block: suspend CoroutineScope.() -> Unit,
    model: BaseViewModel,
    requestToken: String,
    onError: suspend CoroutineScope.(ResponseThrowable) -> Unit,
    onComplete: suspend CoroutineScope.() -> Unit
) {
    try {
        block()
    } catch (e: Throwable) {
        e.printStackTrace()
        val exception = ExceptionUtils.handle(e)
        if (model.isTokenExpired(exception)) {
            model. sendTokenErrorMessage(
                exception.errMsg,
                requestToken
            )
        } else {
            onError(exception)
        }

    } finally {
        // Always runs after either path, even when onError throws.
        onComplete()
    }

}
