/*
 * Runs the block on Dispatchers.IO; the return type is not declared and is inferred from block as
 * BaseResponse<Any?>.
 */
package com.pelledor.baselibrary.mvvmbase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程执行请求并返回其结果
 */
suspend fun launchStatusIo(
    block: suspend CoroutineScope.() -> BaseResponse<Any?>
) = withContext(Dispatchers.IO) {
    block()
}
