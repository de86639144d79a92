package com.pelledor.smartbox.wisdom.watch

/**
 * Every reading, numeric ones included, is an optional string defaulting to null.
 */
data class WatchDeviceInfoModel(
    val imei: String? = null,// 设备IMEI
    val heartRate: String? = null,// 心率
    val bloodPressure: String? = null,//血压
    val bloodOxygen: String? = null,//血氧
    val temperature: String? = null,//体温
    val stepCount: String? = null,//步数
    val uploadTime: String? = null,//入库时间
)
