/*
 * Same flow as the result-passing handleException but with no success step: cancellation is
 * rethrown, other failures are printed, wrapped as ResponseThrowable and sent to the token report
 * or onError, and onComplete always runs.
 */
package com.pelledor.baselibrary.mvvmbase

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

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
        // Keeps cancellation propagating instead of treating it as a failure.
        if (e is CancellationException) throw e
        e.printStackTrace()
        val exception = e as? ResponseThrowable ?: ResponseThrowable(ERROR.UNKNOWN)
        if (model.isTokenExpired(exception)) {
            model. sendTokenErrorMessage(
                exception.errMsg,
                requestToken
            )
        } else {
            onError(exception)
        }

    } finally {
        onComplete()
    }

}
