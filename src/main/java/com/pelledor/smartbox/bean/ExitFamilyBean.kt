/*
 * Has the same fid, familyId and success fields as DeleteFamilyBean, without familyIds; all
 * default to null.
 */
package com.pelledor.smartbox.bean

data class ExitFamilyBean(
    val fid: String? = null,
    val familyId: String? = null,
    val success: Boolean? = null,
)
