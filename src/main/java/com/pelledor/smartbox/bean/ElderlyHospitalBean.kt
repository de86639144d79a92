/*
 * Holds one hospital list entry whose fields may arrive under alternative names, and exposes
 * display properties that pick the first non-blank alternative.
 */
package com.pelledor.smartbox.bean

import androidx.annotation.Keep

/**
 * 老年友好健康中心列表项
 */
@Keep
data class ElderlyHospitalBean(
    val id: String = "",
    val name: String = "",
    val hospitalName: String = "",
    val address: String = "",
    val hospitalAddress: String = "",
    val level: String = "",
    val hospitalLevel: String = "",
    val grade: String = "",
    val type: String = "",
    val hospitalType: String = "",
    val category: String = "",
    val coverUrl: String = "",
    val imageUrl: String = "",
    val pictureUrl: String = "",
    val province: String = "",
    val city: String = "",
    val district: String = "",
    val lng: Double = 0.0,
    val lat: Double = 0.0,
    val sort: Int = 0,
) {
    val displayName: String
        get() = name.ifBlank { hospitalName }

    val displayAddress: String
        get() = address.ifBlank { hospitalAddress }

    /**
     * Tries level, then hospitalLevel, then grade; if all three are blank, the blank grade is
     * returned.
     */
    val displayLevel: String
        get() = level.ifBlank { hospitalLevel.ifBlank { grade } }

    /**
     * Same chain for type: hospitalType, then category.
     */
    val displayType: String
        get() = type.ifBlank { hospitalType.ifBlank { category } }
}
