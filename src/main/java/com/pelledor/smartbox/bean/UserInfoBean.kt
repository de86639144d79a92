package com.pelledor.smartbox.bean

/**
 * 用户信息
 */
data class UserInfoBean(
    val uid: String? = null,
    val phone: String? = null,
    val nickName: String? = null,
    val coverImg: String? = null,
    val sex: Int? = null,
    val birthday: String? = null,
    val admin: Int = 0,
    val currentFid: String? = null
)
