/*
 * When showDef is true, dismisses the default dialog first, then runs complete.
 */
package com.pelledor.baselibrary.mvvmbase

suspend fun BaseViewModel.launchOnlyResultWithNullComplete(
    showDef: Boolean,
    complete: (() -> Unit)
) {
    if (showDef) defUI.dismissDialog.call()
    complete()
}
