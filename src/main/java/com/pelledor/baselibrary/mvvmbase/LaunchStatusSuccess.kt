/*
 * Gives the response and requestToken to executeResponseStatus, then passes the two values it
 * yields, the data and an Int, on to success.
 */
package com.pelledor.baselibrary.mvvmbase

/**
 * 成功回调
 */

suspend fun BaseViewModel.launchStatusSuccess(
    block: BaseResponse<Any?>,
    requestToken: String,
    success: (Any?, Int) -> Unit
) {
    executeResponseStatus(block, requestToken) {dataTemp,hasDataTemp->
        success(dataTemp,hasDataTemp)
    }
}
