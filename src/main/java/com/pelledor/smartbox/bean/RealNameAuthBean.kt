/*
 * Carries optional identity fields and a success flag, each defaulting to null, and is
 * Serializable.
 */
package com.pelledor.smartbox.bean

import java.io.Serializable

data class RealNameAuthBean(
    val healthDocumentId: String? = null,
    val patientName: String? = null,
    val name: String? = null,
    val idCard: String? = null,
    val gender: Int? = null,
    val success: Boolean? = null,
    ) : Serializable {

}
