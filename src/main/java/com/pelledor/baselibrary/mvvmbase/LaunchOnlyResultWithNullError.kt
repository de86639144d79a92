/*
 * Passes the given ResponseThrowable unchanged to the error callback.
 */
package com.pelledor.baselibrary.mvvmbase

suspend fun launchOnlyResultWithNullError(
    it: ResponseThrowable,
    error: ((ResponseThrowable) -> Unit)
):Unit = error(it)
