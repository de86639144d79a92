/*
 * A single city, held as a name and a code, both defaulting to empty strings.
 */
package com.pelledor.smartbox.bean

import androidx.annotation.Keep

@Keep
data class CityItemBean constructor(
    @Keep val name: String = "",
    @Keep val code: String = ""
)
