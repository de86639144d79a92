package com.pelledor.baselibrary.mvvmbase

import kotlinx.coroutines.CoroutineScope

/**
 * 协程块
 * @param block Function2<[@kotlin.ParameterName] CoroutineScope, [@kotlin.ParameterName] Continuation<BaseResponse<T>>, Object?>
 */
fun <T : Any> CoroutineScope.launchGoBlock(block: suspend CoroutineScope.() -> BaseResponse<T?>?): suspend CoroutineScope.() -> BaseResponse<T?>? {
    // Returns the block as given, without running it; the caller decides when to invoke it.
    return block
}
