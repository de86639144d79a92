package com.pelledor.baselibrary.mvvmbase

/**
 * 接收 Result 结果的 error 错误处理
 * @param throwable ResponseThrowable
 */
fun BaseViewModel.launchOnlyResultWithNullError(throwable: ResponseThrowable) {
    // For code 500 and errMsg "x", the toast shows "500:x".
    defUI.toastEvent.postValue(throwable.code.toString() + ":" + throwable.errMsg)
}
