/*
 * Carries optional user profile fields; any unset field stays null.
 */
package com.pelledor.smartbox.bean

data class UpdateUserInfoBean(
    val uid: String? = null,
    val nickName: String? = null,
    val coverImg: String? = null,
    val sex: Int? = null,
    val birthday: String? = null
)
