/*
 * Carries a consultation patient's identity, contact and illness details as one Serializable
 * value, so it can go through Java serialization.
 */
package com.pelledor.smartbox.bean

import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so any subset can be filled. They are only
 * Strings, Booleans and Ints, so Java serialization needs nothing else to be Serializable.
 */
data class
ConsultationPatientInfoBean(
    /**
     * 患者姓名
     */
    val patientName: String? = null,
    /**
     * 病历
     */
    val cases: String? = null,
    /**
     * 患病时长
     */
    val diseaseTime: String? = null,
    /**
     * 是否就诊过
     */
    val hadSeeDoctor: Boolean? = null,
    /**
     * 患病描述
     */
    val illnessDescription: String? = null,
    /**
     * 来源
     */
    val originationSource: Int? = null,
    /**
     * 单据ID
     */
    val billId: String? = null,
    /**
     * 是否被诊断过
     */
    val beenDiagnosed: Boolean? = null,
    /**
     * 患者身份证号
     */
    val patientIdCard: String? = null,
    /**
     * 患者手机号
     */
    val patientPhone: String? = null,
    val appointmentMethod: Int? = null,
    val operationEntrance: Int? = null
) : Serializable
