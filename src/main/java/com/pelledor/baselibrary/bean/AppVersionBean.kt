/*
 * An immutable data holder for one app version record, with nullable string fields and two Long
 * timestamps.
 */
package com.pelledor.baselibrary.bean

data class AppVersionBean(
    val appType: String?,
    val createDate: Long,
    val deviceId: String?,
    val downloadUrl: String?,
    val forceUpdate: String?,
    val id: String?,
    val updateDate: Long,
    val updateInfo: String?,
    val userId: String?,
    val versionCode: String?,
    val versionName: String?
)
