package com.pelledor.smartbox.bluetooth

/**
 * Builds heart-rate JSON from the newest record that has a heartValue; returns null when no record
 * has one.
 */
internal class HeartRateJsonBuilder(
    private val receiver: RingDashboardDataFormatter,
) : Function1<Any?, String?> {
    override fun invoke(model: Any?): String? {
        val records = receiver.getDataList(model)
            .filter { receiver.readDouble("heartValue", it) != null }

        // The most recent record is the last one in the list
        val latest = records.asReversed().firstOrNull() ?: return null
        val heartValue = receiver.readDouble("heartValue", latest) ?: return null
        // Prefers heartStartTime over startTime; if neither gives a time, the current date-time is
        // sent.
        val timeMillis = receiver.toMillis(receiver.readLong("heartStartTime", latest) ?: receiver.readLong("startTime", latest))

        return receiver.jsonSerializer.toJson(
            mapOf(
            "heartRate" to linkedMapOf(
                    "value" to heartValue.toInt().toString(),
                    "date" to (RingDashboardDataFormatter.formatDateTime(timeMillis) ?: RingDashboardDataFormatter.currentDateTimeString()),
                    "dataNormal" to "Y",
                ),
            ),
        )
    }
}
