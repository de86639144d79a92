/*
 * Pairs a name with a price, with the price kept as a string.
 */
package com.pelledor.smartbox.bean

data class PriceOption(
    val name: String,
    val price: String
)
