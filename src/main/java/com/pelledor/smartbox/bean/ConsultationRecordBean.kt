/*
 * Holds one consultation record as a serializable data class whose fields are all nullable and
 * default to null. A nested patient-info bean supplies the case images, disease time and illness
 * description. The helper methods turn these nullable values into display text, falling back to a
 * fixed placeholder when a value is null or blank.
 */
package com.pelledor.smartbox.bean

import java.io.Serializable

data class ConsultationRecordBean(
    val deptName: String? = null,
    val patientId: Long? = null,
    val thirdPartyAlike: Boolean? = null,
    val targetUserMainRoleName: String? = null,
    val patientIdCard: String? = null,
    val patientAge: Int? = null,
    val transferThirdParty: Int? = null,
    val targetUserTenantName: String? = null,
    val hangUpTime: String? = null,
    val finishTime: String? = null,
    val serviceItemCodeSimpleName: String? = null,
    val deptId: Long? = null,
    val targetRealName: String? = null,
    val initiatorId: Long? = null,
    val targetUserId: Long? = null,
    val terminalType: Int? = null,
    val patientAvatar: String? = null,
    val expirationTime: String? = null,
    val billId: String? = null,
    val targetUserTenantId: Long? = null,
    val targetUsername: String? = null,
    val serviceBillPatientInfo: ConsultationPatientInfoBean? = null,
    val patientGender: Int? = null,
    val serviceTargetType: Int? = null,
    val patientRealName: String? = null,
    val serviceItemCodeName: String? = null,
    val bookingChannel: Int? = null,
    val rightsCustomerPackageName: String? = null,
    val serviceBillTeamCount: Int? = null,
    val tenantName: String? = null,
    val serviceStatus: Int? = null,
    val targetUserMainRoleCode: String? = null,
    val patientName: String? = null,
    val clientId: String? = null,
    val takeTime: String? = null,
    val updateTime: String? = null,
    val sessionId: String? = null,
    val hospitalName: String? = null,
    val targetAvatar: String? = null,
    val patientPhone: String? = null,
    val initiatorRealName: String? = null,
    val deleted: Boolean? = null,
    val sessionUrl: String? = null,
    val createTime: String? = null,
    val serviceItemCode: String? = null,
    val tenantId: Long? = null,
    val initiatorTenantId: Long? = null,
    val activationCode: String? = null,
    val initiatorUsername: String? = null
) : Serializable {

    // The case images are stored as one comma-separated string.
    fun caseImageList(): List<String> {
        // Each piece is trimmed and blank pieces are dropped, so "a.jpg, ,b.jpg" yields two
        // entries; a null patient info or null cases string gives an empty list through orEmpty.
        return serviceBillPatientInfo?.cases
            ?.split(",")
            ?.map { it.trim() }
            ?.filter { it.isNotBlank() }
            .orEmpty()
    }

    // A blank disease time is treated the same as null and shows "--".
    fun displayDiseaseTime(): String = serviceBillPatientInfo?.diseaseTime?.takeIf { it.isNotBlank() } ?: "--"

    // A fixed placeholder text is returned when the description is null or blank.
    fun displayIllnessDescription(): String = serviceBillPatientInfo?.illnessDescription?.takeIf { it.isNotBlank() }
        ?: "暂无病情描述"

    // Prefers the take time, then the create time, then the update time.
    fun displayTime(): String {
        // Each candidate is skipped when null or blank, so a blank take time with a set create
        // time returns the create time.
        return takeTime?.takeIf { it.isNotBlank() }
            ?: createTime?.takeIf { it.isNotBlank() }
            ?: updateTime?.takeIf { it.isNotBlank() }
            ?: "--"
    }

    fun patientSummary(): String {
        // The nested patient name is used only when the top-level real name is null or blank.
        val name = patientRealName?.takeIf { it.isNotBlank() }
            ?: serviceBillPatientInfo?.patientName?.takeIf { it.isNotBlank() }
            ?: "未知"
        // Codes 1 and 2 map to fixed labels; null or any other code maps to the unknown label.
        val sex = when (patientGender) {
            1 -> "男"
            2 -> "女"
            else -> "未知"
        }
        // An age of 30 becomes "30岁", while a null age shows "--" with no suffix.
        val age = patientAge?.let { "${it}岁" } ?: "--"
        // The name, sex and age are joined with two spaces between each part.
        return "$name  $sex  $age"
    }
}
