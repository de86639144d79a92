/*
 * Holds an access token, its application and its expiry, each defaulting to null.
 */
package com.pelledor.smartbox.bean

data class EmTokenBean(
    val access_token: String? = null,
    val application: String? = null,
    val expires_in: Int? = null
)
