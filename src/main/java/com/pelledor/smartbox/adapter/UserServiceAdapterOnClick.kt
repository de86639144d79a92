/*
 * Passes a clicked row's model to an optional callback and ignores the position. A null callback
 * makes clicks do nothing.
 */
package com.pelledor.smartbox.adapter

import com.drake.brv.BindingAdapter
import kotlin.jvm.internal.Lambda

private class UserServiceAdapterOnClick(private val onItemClick: ((Any?) -> Unit)?) :
    Lambda<Unit>(2), (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        onItemClick?.invoke(holder.getModel<Any?>())
    }
}
