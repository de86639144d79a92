/*
 * Immutable value holding one skill's six string fields, none of them nullable.
 */
package com.pelledor.smartbox.bean

data class SkillBean(
    val alpha_icon: String,
    val icon: String,
    val id: String,
    val name: String,
    val title: String,
    val type: String
)
