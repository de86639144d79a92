package com.pelledor.baselibrary.mvvmbase

import kotlinx.coroutines.CoroutineScope

/**
 * 协程异常
 * @param scope  CoroutineScope
 * @param throwable  ResponseThrowable
 */
fun BaseViewModel.launchGoError(scope: CoroutineScope, throwable: ResponseThrowable) {
    // For code 500 and errMsg "fail", the toast shows "500:fail".
    defUI.toastEvent.postValue(throwable.code.toString() + ":" + throwable.errMsg)
}
