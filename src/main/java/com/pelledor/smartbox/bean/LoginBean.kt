package com.pelledor.smartbox.bean

/**
 * 登录返回
 */
data class LoginBean(
    val token: String? = null,
    val uid: String? = null,
    val phone: String? = null,
    val easemobId: String? = null,
    val easemobPassword: String? = null,
    val admin: Int = 0,
    val userType: String? = null,
    val currentFid: String? = null,
    val nickName: String? = null,
    val coverImg: String? = null,
    val currentDevice: String? = null,
    val isBindDevice: Boolean = false,
    val isProfile: Boolean = false,
    val isLocalDoctor: String? = null
)
