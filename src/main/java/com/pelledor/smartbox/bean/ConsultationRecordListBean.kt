package com.pelledor.smartbox.bean

import java.io.Serializable

/**
 * @description:问诊资料列表
 */
data class ConsultationRecordListBean  (
    val total: Int? = null,
    val current: Int? = null,
    val pages: Int? = null,
    val size: Int? = null,
    val optimizeCountSql: Boolean? = null,
    val records: List<ConsultationRecordBean>? = listOf(),
    val searchCount: Boolean? = null,
    val orders: List<Any>? = listOf()
) : Serializable
