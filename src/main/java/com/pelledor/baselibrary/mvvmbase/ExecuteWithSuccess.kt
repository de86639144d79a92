package com.pelledor.baselibrary.mvvmbase

/**
 * A null msg means success is never called, even when data arrived.
 */
private suspend fun <T : Any> BaseViewModel.executeWithSuccess(
    response: BaseResponse<T>,
    requestToken: String,
    success: (T, String) -> Unit,
) {
    // The success callback only runs when the response carries a message
    executeResponse(response, requestToken) { data -> response.msg?.let { success(data, it) } }
}
