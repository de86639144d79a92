package com.pelledor.smartbox.bean

/**
 * 健康服務项目
 */
data class HealthServiceItem(
    val iconName: String,
    val id: Int
)
