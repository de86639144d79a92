package com.pelledor.smartbox.bean

import java.io.Serializable

/**
 * @description: 绑定问诊权益
 */
data class ConsultationRightsBindBean (
    val success: Boolean? = null,
    val code: String? = null,
    val message: String? = null
):Serializable
