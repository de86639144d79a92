/*
 * Returns the layout id given at construction for any model and position, as a two-argument
 * function for choosing an item's layout.
 */
package com.pelledor.smartbox.adapter

import kotlin.jvm.internal.Lambda

class ServiceAddTypeLayout(private val layout: Int) : Lambda<Int>(2), Function2<Any, Int, Int> {
    override fun invoke(data: Any, position: Int): Int {
        return layout
    }
}
