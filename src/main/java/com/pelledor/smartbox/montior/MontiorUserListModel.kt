package com.pelledor.smartbox.montior

/**
 * 家庭成员的监控权限，monitor 为 1 表示可监控
 */
data class MontiorUserListModel(
    val mid: String? = null,
    val nickName: String? = null,
    val coverImg: String? = null,
    val monitor: Int = 0
)
