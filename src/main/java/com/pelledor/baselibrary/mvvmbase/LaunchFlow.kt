package com.pelledor.baselibrary.mvvmbase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Cold Flow that reruns block for each collector, emitting one result.
 */
fun <T> launchFlow(block: suspend () -> T?): Flow<T?> = flow { emit(block()) }
