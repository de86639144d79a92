/*
 * Builds "code:errMsg" from the error and posts it to defUI.toastEvent; for example, code 500 with
 * errMsg "timeout" gives "500:timeout".
 */
package com.pelledor.baselibrary.mvvmbase

internal fun BaseViewModel.showError(it: ResponseThrowable): Unit {
    defUI.toastEvent.postValue(it.code.toString() + ":" + it.errMsg)
}
