/*
 * Every field defaults to null except familyIds, which defaults to an empty list.
 */
package com.pelledor.smartbox.bean

data class DeleteFamilyBean(
    val fid: String? = null,
    val familyId: String? = null,
    val success: Boolean? = null,
    val familyIds: List<String> = emptyList<String>(),
)
