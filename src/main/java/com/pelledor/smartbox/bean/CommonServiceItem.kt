/*
 * Describes one service entry. The title, icon name and integer id are required. Every detail
 * section, from header text and tags to price options and FAQs, is nullable and defaults to null.
 */
package com.pelledor.smartbox.bean

data class CommonServiceItem(
    val title: String,
    val iconName: String,
    val id: Int,
    val headerDesc: String? = null,
    val serviceTags: List<String>? = null,
    val serviceContents: List<com.pelledor.smartbox.bean.ServiceContent>? = null,
    val applicablePeople: List<String>? = null,
    val serviceProcess: String? = null,
    val bookingNotice: String? = null,
    val priceOptions: List<com.pelledor.smartbox.bean.PriceOption>? = null,
    val faqs: List<com.pelledor.smartbox.bean.FaqItem>? = null,
)
