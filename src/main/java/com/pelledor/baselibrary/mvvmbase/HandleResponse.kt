package com.pelledor.baselibrary.mvvmbase

import kotlinx.coroutines.CoroutineScope

// Passes non-null data to success; an expired token is reported, any other error code is thrown.
internal suspend fun <T> CoroutineScope.executeResponse(
    response: BaseResponse<T>,
    model: BaseViewModel,
    requestToken: String,
    success: suspend CoroutineScope.(T) -> Unit
) {
    if (response.code == 0) {
        // Code 0 with null data ends silently, because success is not called.
        response.data?.let {
            success(it)
        }
    } else {
        // An expired token is reported rather than thrown, so callers never catch it.
        if (model.isTokenExpired(response)) {
            model. sendTokenErrorMessage(
                response.msg,
                requestToken
            )
        } else {
            throw ResponseThrowable(response.code, response.msg)
        }

    }
}
