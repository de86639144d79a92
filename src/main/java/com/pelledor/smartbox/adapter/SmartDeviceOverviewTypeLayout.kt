/*
 * Returns the layout id passed in, ignoring both the item and its index.
 */
package com.pelledor.smartbox.adapter

import kotlin.jvm.internal.Lambda

class SmartDeviceOverviewTypeLayout(
    private val layout: Int
) : Lambda<Int>(2), (Any, Int) -> Int {
    override fun invoke(item: Any, index: Int): Int = layout
}
