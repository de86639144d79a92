/*
 * Turns a health data model into a JSON string holding the latest heart rate reading, or null when
 * no record carries a heartValue. Records come from HealthDataMapper.getDataList, the last
 * qualifying one is used, and the receiver's source serializes the result.
 */
package com.pelledor.smartbox.bluetooth

internal class HeartRateJsonBuilder(
    private val receiver: HealthDataMapper,
) : Function1<Any?, String?> {
    override fun invoke(model: Any?): String? {
        val records = HealthDataMapper.getDataList(model)
            .filter { HealthDataMapper.readDouble("heartValue", it) != null }

        // The most recent record is the last one in the list
        val latest = records.asReversed().firstOrNull() ?: return null
        val heartValue = HealthDataMapper.readDouble("heartValue", latest) ?: return null
        // Prefers heartStartTime and falls back to startTime; when formatting the result gives
        // null, the current date-time is used instead.
        val timeMillis = HealthDataMapper.toMillis(HealthDataMapper.readLong("heartStartTime", latest) ?: HealthDataMapper.readLong("startTime", latest))

        // The value is truncated, not rounded (72.9 becomes "72"), and dataNormal is always "Y"
        // whatever the reading.
        return receiver.source.toJson(
            mapOf(
            "heartRate" to linkedMapOf(
                    "value" to heartValue.toInt().toString(),
                    "date" to (HealthDataMapper.formatDateTime(timeMillis) ?: HealthDataMapper.currentDateTimeString()),
                    "dataNormal" to "Y",
                ),
            ),
        )
    }
}
