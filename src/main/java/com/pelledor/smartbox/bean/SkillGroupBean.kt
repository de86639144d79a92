/*
 * Named, typed group of skills, nested in SkillListBean's list.
 */
package com.pelledor.smartbox.bean

data class SkillGroupBean(
    val name: String,
    val skills: List<SkillBean>,
    val type: String
)
