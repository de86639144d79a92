/*
 * Top-level wrapper for skill groups: list, then group, then skills.
 */
package com.pelledor.smartbox.bean

data class SkillListBean(
    val list: List<SkillGroupBean>
)
