package com.pelledor.smartbox.adapter

import kotlin.jvm.internal.Lambda

private class UserServiceAdapterOnClick(private val onItemClick: ((Any?) -> Unit)?) :
    Lambda<Unit>(2), (a4.d_2, Int) -> Unit {
    override fun invoke(holder: a4.d_2, position: Int) {
        // Passes the row's data to the listener; with a null listener clicks are ignored.
        onItemClick?.invoke(holder.c())
    }
}
