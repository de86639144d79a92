/*
 * Runs block, hands its result to success, and routes any failure either to the view model's
 * token-expiry report or to onError; onComplete runs last in every case.
 */
package com.pelledor.baselibrary.mvvmbase

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun <T> CoroutineScope.handleException(
    success: suspend CoroutineScope.(T) -> Unit,
    block: suspend CoroutineScope.() -> T,
    model: BaseViewModel,
    requestToken: String,
    onError: suspend CoroutineScope.(ResponseThrowable) -> Unit,
    onComplete: suspend CoroutineScope.() -> Unit
) {

    try {
        success(block())
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation is not reported as an error; errors thrown inside
        // success are caught below too.
        throw e
    } catch (e: Throwable) {
        // Any other Throwable becomes an UNKNOWN ResponseThrowable.
        val exception = e as? ResponseThrowable ?: ResponseThrowable(ERROR.UNKNOWN)
        // An expired token is reported instead of being passed to onError
        if (model. isTokenExpired(exception)) {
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
