/*
 * Passes the given ResponseThrowable unchanged to the error callback.
 */
package com.pelledor.baselibrary.mvvmbase

private suspend fun handleError(throwable: ResponseThrowable, error: (ResponseThrowable) -> Unit) {
    error.invoke(throwable)
}
