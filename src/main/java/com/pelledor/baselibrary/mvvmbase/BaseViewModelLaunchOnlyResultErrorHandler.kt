package com.pelledor.baselibrary.mvvmbase

import kotlinx.coroutines.CoroutineScope

/**
 * 协程版本的异常捕获
 * @param throwable ResponseThrowable
 * @param error Function1<[@kotlin.ParameterName] ResponseThrowable, Unit>
 */
inline fun CoroutineScope.launchOnlyResultErrorHandler(throwable: ResponseThrowable, crossinline error: (ResponseThrowable) -> Unit) {
    // Because error is crossinline, it cannot make a non-local return from the caller.
    error(throwable)
}
