/*
 * Suspends the caller while block runs on Dispatchers.IO, then returns the block's result.
 */
package com.pelledor.baselibrary.mvvmbase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun <T> runOnIo(block: suspend CoroutineScope.() -> T): T {
    return withContext(Dispatchers.IO, block)
}
