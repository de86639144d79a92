package com.pelledor.baselibrary.mvvmbase

/**
 * Function object producing a new String SingleLiveEvent per invocation.
 */
internal object MsgEventFactory : () -> SingleLiveEvent<String> {
    override fun invoke(): SingleLiveEvent<String> {
        return SingleLiveEvent()
    }
}
