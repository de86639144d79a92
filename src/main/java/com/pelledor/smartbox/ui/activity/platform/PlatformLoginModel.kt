/*
 * Holds login tokens and expiry; every field is nullable and defaults to null.
 */
package com.pelledor.smartbox.ui.activity.platform

data class PlatformLoginModel(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val expiresIn: Long? = null
)
