/*
 * Invokes block with this scope as its receiver, in the caller's current context, without
 * switching threads.
 */
package com.pelledor.baselibrary.mvvmbase

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.launchUiBlock(
    block: suspend CoroutineScope.() -> Unit
)= block()
