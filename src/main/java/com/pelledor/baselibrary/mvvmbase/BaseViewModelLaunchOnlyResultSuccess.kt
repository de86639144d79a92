package com.pelledor.baselibrary.mvvmbase

import kotlinx.coroutines.CoroutineScope

/**
 * 结果包装块
 * @param result T
 * @param success Function1<[@kotlin.ParameterName] T, Any?>
 */
suspend fun <T> CoroutineScope.launchOnlyResultSuccess(result: T, success: (data: T) -> Any?) {
    // The value that success returns is dropped; only its side effects matter.
    success(result)
}
