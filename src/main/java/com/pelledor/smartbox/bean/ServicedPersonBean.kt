/*
 * Holds one serviced person's record, with every field defaulted to empty text, false or zero so
 * an instance can be built from any subset of fields. The display properties below merge duplicate
 * field names into one value each, and are computed again on every read.
 */
package com.pelledor.smartbox.bean

import androidx.annotation.Keep

/**
 * 服务人信息；display* 属性在空白时依次回退到同义字段。
 */
@Keep
data class ServicedPersonBean(
    val id: String = "",
    val name: String = "",
    val realName: String = "",
    val idCard: String = "",
    val idCardNo: String = "",
    val idNo: String = "",
    val identityNo: String = "",
    val gender: String = "",
    val sex: String = "",
    val phone: String = "",
    val memberPhone: String = "",
    val mobile: String = "",
    val relation: String = "",
    val relationship: String = "",
    val maritalStatus: String = "",
    val marriage: String = "",
    val minor: Boolean = false,
    val isMinor: Boolean = false,
    val age: Int = 0,
    val memberId: String = "",
    val medicalCardNo: String = "",
    val isDefault: String = ""
) {
    /**
     * ifBlank also treats whitespace-only text as blank, so a name of spaces falls back to
     * realName.
     */
    val displayName: String get() = name.ifBlank { realName }
    val displayGender: String get() = gender.ifBlank { sex }
    /**
     * Tries phone, then memberPhone, then mobile; if all three are blank the result is mobile's
     * own blank value.
     */
    val displayPhone: String get() = phone.ifBlank { memberPhone }.ifBlank { mobile }
    /**
     * The order differs from the declaration order: idCardNo wins over idCard, then idNo, then
     * identityNo.
     */
    val displayIdCard: String get() = idCardNo.ifBlank { idCard }.ifBlank { idNo }.ifBlank { identityNo }
    val displayRelation: String get() = relation.ifBlank { relationship }
    val displayMarriage: String get() = maritalStatus.ifBlank { marriage }
    /**
     * True if either flag is set, so a false in one field never hides a true in the other.
     */
    val displayMinor: Boolean get() = minor || isMinor
}
