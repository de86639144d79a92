/*
 * Runs the request block on Dispatchers.IO and returns its BaseResponse to the suspended caller.
 */
package com.pelledor.baselibrary.mvvmbase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程执行请求并返回其结果
 */
suspend fun launchOnlyResultWithNullIo(
    block: suspend CoroutineScope.() -> BaseResponse<Any?>
): BaseResponse<Any?> = withContext(Dispatchers.IO) {
    block()
}
