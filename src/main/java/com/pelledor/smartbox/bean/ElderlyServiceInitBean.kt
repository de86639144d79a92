/*
 * The initial service data: the preselected first- and second-level category ids with the full
 * category tree, empty by default.
 */
package com.pelledor.smartbox.bean

import androidx.annotation.Keep

@Keep
data class ElderlyServiceInitBean(
    val selectedFirstCategoryId: String = "",
    val selectedSecondCategoryId: String = "",
    val categoryTree: List<ElderlyServiceCategoryBean> = emptyList()
)
