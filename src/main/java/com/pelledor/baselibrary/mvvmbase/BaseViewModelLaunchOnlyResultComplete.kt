/*
 * Supplies an empty no-op callback, so invoking it does nothing.
 */
package com.pelledor.baselibrary.mvvmbase

val launchOnlyResultComplete: (() -> Unit) = {

}
