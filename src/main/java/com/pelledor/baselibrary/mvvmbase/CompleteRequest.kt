/*
 * Signals dismissDialog on defUI first, then invokes the completion callback.
 */
package com.pelledor.baselibrary.mvvmbase

private suspend fun BaseViewModel.completeRequest(complete: () -> Unit) {
    defUI.dismissDialog.call()
    complete.invoke()
}
