package com.pelledor.baselibrary.mvvmbase

import kotlinx.coroutines.CoroutineScope

/**
 * 协程异常块包装
 * @param throwable ResponseThrowable
 * @param error Function2<[@kotlin.ParameterName] CoroutineScope, [@kotlin.ParameterName] ResponseThrowable, Any?>
 */
suspend fun CoroutineScope.launchGoErrorWrapper(throwable: ResponseThrowable, error: suspend CoroutineScope.(ResponseThrowable) -> Unit) {
    // Runs error with this scope as receiver and suspends until error returns.
    error.invoke(this, throwable)
}
