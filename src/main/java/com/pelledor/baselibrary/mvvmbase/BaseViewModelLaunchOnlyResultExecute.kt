package com.pelledor.baselibrary.mvvmbase

/**
 * 结果执行
 * @param result BaseResponse<T?>
 * @param requestToken String
 * @param success Function1<[@kotlin.ParameterName] T?, Unit>
 */
suspend fun <T : Any> BaseViewModel.launchOnlyResultExecute(result: BaseResponse<T?>, requestToken: String, success: ((item: T?) -> Unit)) {

    // success is only passed through here; executeResponse decides when, or if, it runs.
    executeResponse<T?>(result, requestToken) {
        success.invoke(it)
    }

}
