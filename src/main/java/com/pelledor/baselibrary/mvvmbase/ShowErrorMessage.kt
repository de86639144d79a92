/*
 * Posts an error's code and message, joined by a colon, to the model's toastEvent.
 */
package com.pelledor.baselibrary.mvvmbase

private class ShowErrorMessage(private val model: BaseViewModel) : (ResponseThrowable) -> Unit {
    override fun invoke(it: ResponseThrowable) {
        model.defUI.toastEvent.postValue("${it.code}:${it.errMsg}")
    }
}
