/*
 * Groups a nullable admin Int, the current family id and name, and a nested family record; every
 * property defaults to null.
 */
package com.pelledor.smartbox.bean

data class SwitchFamilyBean(
        val admin: Int? = null,
        val family: FamilyBean? = null,
        val currentFid: String? = null,
        val familyName: String? = null
) {
    data class FamilyBean(
            val fid: String? = null,
            val easemobId: String? = null,
            val name: String? = null
    )
}
