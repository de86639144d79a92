/*
 * A sealed set of two message-carrying results. SwitchedFamily adds identifiers, with deviceCode
 * and easemobId defaulting to empty and admin nullable.
 */
package com.pelledor.smartbox.vm

sealed class FamilyActionResult {
    data class SwitchedFamily(
        val message: String,
        val fid: String,
        val deviceCode: String = "",
        val easemobId: String = "",
        val admin: Int?,
    ) : FamilyActionResult()

    data class NeedBindFamily(
        val message: String,
    ) : FamilyActionResult()
}
