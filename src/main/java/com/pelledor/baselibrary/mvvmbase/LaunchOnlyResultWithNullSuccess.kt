/*
 * Passes the response and requestToken to executeResponseWithNull, then forwards whatever value it
 * yields to success.
 */
package com.pelledor.baselibrary.mvvmbase

suspend fun BaseViewModel.launchOnlyResultWithNullSuccess(
    block: BaseResponse<Any?>,
    requestToken: String,
    success: (Any?) -> Unit
) {
    executeResponseWithNull(block, requestToken) {
        success(it)
    }
}
