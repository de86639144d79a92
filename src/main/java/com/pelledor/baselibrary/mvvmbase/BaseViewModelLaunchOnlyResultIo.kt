/*
 * Runs a suspend block on the IO dispatcher and hands its result back.
 */
package com.pelledor.baselibrary.mvvmbase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * io协程块包装
 * @param block Function2<[@kotlin.ParameterName] CoroutineScope, [@kotlin.ParameterName] Continuation<T>, kotlin.Any?>
 */
suspend fun <T : Any> CoroutineScope.launchOnlyResultIo(block: suspend CoroutineScope.() -> T): T {
    // The caller suspends until block finishes, then resumes on its own dispatcher.
    return withContext(Dispatchers.IO) {
        launchOnlyResultInner { block() }
    }
}
