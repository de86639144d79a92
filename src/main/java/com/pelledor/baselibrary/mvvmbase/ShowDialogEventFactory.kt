package com.pelledor.baselibrary.mvvmbase

/**
 * Function object creating a fresh nullable-String SingleLiveEvent per call.
 */
internal object ShowDialogEventFactory : () -> SingleLiveEvent<String?> {
    override fun invoke(): SingleLiveEvent<String?> {
        return SingleLiveEvent()
    }

}
