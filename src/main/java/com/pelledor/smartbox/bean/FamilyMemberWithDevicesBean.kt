/*
 * Pairs a family member's profile fields with that member's devices, held as
 * FamilyMemberDeviceBean entries.
 */
package com.pelledor.smartbox.bean

/**
 * deviceList defaults to an empty list rather than null, though an explicit null is still allowed.
 */
data class FamilyMemberWithDevicesBean(
    val birthday: String? = null,
    val uid: String? = null,
    val msgflag: Int? = null,
    val coverImg: String? = null,
    val phone: String? = null,
    val easemobId: String? = null,
    val easemobPassword: String? = null,
    val nickName: String? = null,
    val sex: Int? = null,
    val deviceList: List<FamilyMemberDeviceBean>? = emptyList(),
    val admin: Int? = null,
    val currentFid: String? = null
)
