/*
 * Holds both fid and familyId, both name and familyName, plus adminUid and the current and
 * defaultX flags; all are nullable.
 */
package com.pelledor.smartbox.bean

data class FamilysBean(
    val fid: String? = null,
    val familyId: String? = null,
    val name: String? = null,
    val familyName: String? = null,
    val adminUid: String? = null,
    val current: Boolean? = null,
    val defaultX: Boolean? = null,
)
