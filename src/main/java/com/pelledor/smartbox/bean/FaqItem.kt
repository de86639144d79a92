package com.pelledor.smartbox.bean

/**
 * 常見問題項目
 */
data class FaqItem(
    val question: String,
    val answer: String
)
