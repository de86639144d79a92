/*
 * Holds one skill's details as nullable strings, plus an answer list that is empty unless
 * supplied.
 */
package com.pelledor.smartbox.bean

data class SkillDetailsBean(
        val id: String? = null,
        val icon: String? = null,
        val name: String? = null,
        val title: String? = null,
        val detail: String? = null,
        val theme: String? = null,
        val answer: List<String> = emptyList()
)
