/*
 * A module-internal lambda that does nothing, usable wherever a () -> Unit is required.
 */
package com.pelledor.baselibrary.mvvmbase

internal val emptyBlock:() -> Unit = {

}
