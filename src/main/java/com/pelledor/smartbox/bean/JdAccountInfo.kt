package com.pelledor.smartbox.bean

/**
 * 京东账号绑定信息，bind 为 1 表示已绑定
 */
data class JdAccountInfo(
    val bind: Int = 0,
    val token: String? = null
)
