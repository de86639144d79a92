/*
 * Returns the fixed layout id given at construction, whatever the item or index.
 */
package com.pelledor.smartbox.adapter

import kotlin.jvm.internal.Lambda

class SmartDeviceAddTypeNullLayout(
    private val layout: Int
) : Lambda<Int>(2), (Any, Int) -> Int {
    override fun invoke(item: Any, index: Int): Int = layout
}
