/*
 * Hands the ResponseThrowable straight to the error callback and does nothing else.
 */
package com.pelledor.baselibrary.mvvmbase

suspend fun launchStatusError(
    it: ResponseThrowable,
    error: ((ResponseThrowable) -> Unit)
):Unit = error(it)
