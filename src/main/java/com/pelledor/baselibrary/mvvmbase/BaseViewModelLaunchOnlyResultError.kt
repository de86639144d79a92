package com.pelledor.baselibrary.mvvmbase

/**
 * 接收 Result 结果的 error 错误处理
 * @param throwable ResponseThrowable
 */
fun BaseViewModel.launchOnlyResultError(throwable: ResponseThrowable) {
    // The code comes before a colon, so code 404 shows a "404:" prefix.
    defUI.toastEvent.postValue(throwable.code.toString() + ":" + throwable.errMsg)
}
