package com.pelledor.baselibrary.mvvmbase

/**
 * Returns a separate nullable-String SingleLiveEvent each time it is invoked.
 */
internal object ToastEventFactory : () -> SingleLiveEvent<String?> {
    override fun invoke(): SingleLiveEvent<String?> {
        return SingleLiveEvent()
    }

}
