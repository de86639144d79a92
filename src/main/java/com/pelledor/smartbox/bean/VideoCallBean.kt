/*
 * Groups call records under one date string; each record holds a duration, time, type and status,
 * plus names and cover images for two parties.
 */
package com.pelledor.smartbox.bean

/**
 * Unlike the nullable fields, datas defaults to an empty list.
 */
data class VideoCallBean(
    val date: String? = null,
    val datas: List<DataItem> = listOf()
) {
    data class DataItem(
        /**
         * 通话时长
         */
        val callDuration: Int? = null,
        /**
         * 通话时间
         */
        val callTime: String? = null,
        /**
         * 通话类型
         */
        val callType: String? = null,
        /**
         * 通话状态
         */
        val status: String? = null,
        val userBCoverImg: String? = null,
        val userAName: String? = null,
        val userBName: String? = null,
        val userACoverImg: String? = null
    )
}
