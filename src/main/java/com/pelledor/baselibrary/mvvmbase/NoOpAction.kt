/*
 * Zero-argument function object whose invoke does nothing and returns Unit.
 */
package com.pelledor.baselibrary.mvvmbase

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
