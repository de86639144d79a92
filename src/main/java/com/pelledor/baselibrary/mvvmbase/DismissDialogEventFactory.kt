/*
 * Function object that returns a fresh Unit SingleLiveEvent on every call.
 */
package com.pelledor.baselibrary.mvvmbase

internal object DismissDialogEventFactory : () -> SingleLiveEvent<Unit> {
    override fun invoke(): SingleLiveEvent<Unit> {
        return SingleLiveEvent()
    }

}
