/*
 * Passes the holder's bound item, untyped, to onRestartClick on click, with no connecting check; a
 * null callback ignores the click.
 */
package com.pelledor.smartbox.adapter

import com.drake.brv.BindingAdapter.BindingViewHolder as ItemViewHolder
import kotlin.jvm.internal.Lambda

internal class SmartDeviceRestartClickAction(
    private val onRestartClick: ((Any?) -> Unit)?
) : Lambda<Unit>(2), (ItemViewHolder, Int) -> Unit {
    override fun invoke(holder: ItemViewHolder, position: Int) {
        onRestartClick?.invoke(holder._data)
    }
}
