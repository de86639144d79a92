package com.pelledor.baselibrary.mvvmbase

import kotlinx.coroutines.CoroutineScope

/**
 * 内部协程包装
 * @param block Function2<[@kotlin.ParameterName] CoroutineScope, [@kotlin.ParameterName] Continuation<T>, Object?>
 */
suspend fun <T> CoroutineScope.launchOnlyResultWithNullInner(block: suspend CoroutineScope.() -> T): T {
    // A plain call in the current context; any exception from block reaches the caller.
    return block()
}
