/*
 * Supplies an empty no-op callback; calling it has no effect.
 */
package com.pelledor.baselibrary.mvvmbase

val launchOnlyResultWithNullComplete: (() -> Unit) = {

}
