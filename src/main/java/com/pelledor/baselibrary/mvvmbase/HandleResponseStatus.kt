/*
 * Checks a BaseResponse: code 0 with non-null data calls success with hasResp true, while null
 * data does nothing; a nonzero code is reported to the view model if the token expired, else
 * thrown as ResponseThrowable.
 */
package com.pelledor.baselibrary.mvvmbase

import kotlinx.coroutines.CoroutineScope

internal suspend fun <T> CoroutineScope.executeResponseStatus(
    response: BaseResponse<T>,
    model: BaseViewModel,
    requestToken: String,
    success: suspend CoroutineScope.(T, hasResp: Boolean) -> Unit
) {
    if (response.code == 0) {
        response.data?.let {
            success(it, true)
        }
    } else {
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
