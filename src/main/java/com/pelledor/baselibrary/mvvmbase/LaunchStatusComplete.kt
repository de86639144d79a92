/*
 * Dismisses the default dialog unconditionally, then runs complete.
 */
package com.pelledor.baselibrary.mvvmbase

suspend fun BaseViewModel.launchStatusComplete(
    complete: (() -> Unit)
) {
    defUI.dismissDialog.call()
    complete()
}
