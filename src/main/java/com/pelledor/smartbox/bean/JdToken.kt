/*
 * Holds access and refresh tokens with an expiry value, all nullable.
 */
package com.pelledor.smartbox.bean

data class JdToken(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val expiresIn: Long? = null
)
