/*
 * Validates a BaseResponse and, on code 0, passes its data through the view model's
 * successWithNull to success; any other code goes to the token-expiry report or is thrown as
 * ResponseThrowable for the caller to handle.
 */
package com.pelledor.baselibrary.mvvmbase

import kotlinx.coroutines.CoroutineScope

// Unlike executeResponse, success is also called when the data is null.
internal suspend fun <T, R> CoroutineScope.executeResponseWithNull(
    response: BaseResponse<T>,
    success: suspend CoroutineScope.(T) -> Unit,
    model: BaseViewModel,
    requestToken: String
) {
    if (response.code == 0) {
        success(model.successWithNull(response.data))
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
