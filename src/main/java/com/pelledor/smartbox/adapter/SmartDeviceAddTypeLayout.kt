/*
 * Layout chooser that returns the same layout id for every item and index.
 */
package com.pelledor.smartbox.adapter

import kotlin.jvm.internal.Lambda

/** 为该类型的每一项返回同一布局 */
class SmartDeviceAddTypeLayout(
    private val layout: Int
) : Lambda<Int>(2), (Any, Int) -> Int {
    override fun invoke(item: Any, index: Int): Int = layout
}
