package com.pelledor.baselibrary.mvvmbase

import kotlinx.coroutines.CoroutineScope

/**
 * 内部协程包装
 * @param block Function2<[@kotlin.ParameterName] CoroutineScope, [@kotlin.ParameterName] Continuation<T>, Object?>
 */
suspend fun <T> CoroutineScope.launchOnlyResultInner(block: suspend CoroutineScope.() -> T): T {
    // Runs block in the caller's context, with no dispatcher switch or catching here.
    return block()
}
