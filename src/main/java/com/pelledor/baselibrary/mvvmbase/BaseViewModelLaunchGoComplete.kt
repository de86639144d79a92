package com.pelledor.baselibrary.mvvmbase

import kotlinx.coroutines.CoroutineScope

/**
 * 完成
 * @param scope CoroutineScope
 * @param complete 完成块
 */
suspend fun <T : Any> BaseViewModel.launchGoComplete(scope: CoroutineScope, complete: suspend CoroutineScope.() -> BaseResponse<T?>?) {
    // Loading is dismissed first, even if complete then suspends or throws.
    defUI.dismissDialog.call()
    complete.invoke(scope)
}
