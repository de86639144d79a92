/*
 * Holds a nullable total plus a list, empty by default, of items whose string fields are all
 * nullable.
 */
package com.pelledor.smartbox.ui.activity

data class ChuFangDataBean(
    val total: Int? = null,
    val list: List<Item> = emptyList()
) {
    data class Item(
        val id: String? = null,
        val userPhone: String? = null,
        val userName: String? = null,
        val orderId: String? = null,
        val clinicalDiagnosis: String? = null,
        val createDate: String? = null
    )
}
