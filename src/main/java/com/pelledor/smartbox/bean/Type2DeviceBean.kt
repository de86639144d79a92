/*
 * Holds a type value and its name, both nullable, defaulting null.
 */
package com.pelledor.smartbox.bean

data class Type2DeviceBean(
    val type: String? = null,
    val typeName: String? = null
)
