/*
 * Carries identity, display and role fields for one entry; each property is nullable and defaults
 * to null.
 */
package com.pelledor.smartbox.bean

data class AddRessListBean(
    val uid: String? = null,
    val phone: String? = null,
    val nickName: String? = null,
    val coverImg: String? = null,
    val roleType: String? = null,
    val easemobId: String? = null,
    val admin: Int? = null,
    val monitor: Int? = null,
    val msgflag: Int? = null,
)
