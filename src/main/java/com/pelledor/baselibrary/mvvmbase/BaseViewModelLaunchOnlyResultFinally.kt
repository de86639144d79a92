package com.pelledor.baselibrary.mvvmbase

/**
 * 最终块
 * @param userDialog Boolean
 * @param complete Function0<Unit>
 */
fun BaseViewModel.launchOnlyResultFinally(userDialog: Boolean, complete: () -> Unit) {
    // Dismiss only when a dialog was requested; complete runs either way.
    if (userDialog) {
        defUI.dismissDialog.call()
    }
    complete()
}
