/*
 * Builds a JSON sleep summary for the most recent night found in a health data model. Each record
 * is assigned to a night anchor from HealthDataMapper.toEveningMillis, records are grouped by
 * anchor, and only the latest anchor's group is summarized. Stage totals are summed over that
 * group, while start and end are clamped into the 10-hour window after the anchor.
 */
package com.pelledor.smartbox.bluetooth

internal class SleepJsonBuilder(
    private val receiver: HealthDataMapper,
) : Function1<Any?, String?> {
    override fun invoke(model: Any?): String? {
        val records = HealthDataMapper.getDataList(model)
            .mapNotNull { record ->
                val start = HealthDataMapper.toMillis(HealthDataMapper.readLong("startTime", record)) ?: return@mapNotNull null
                // A record without endTime is treated as ending at its start, so it has zero
                // length and matches only an anchor lying strictly before that start.
                val end = HealthDataMapper.toMillis(HealthDataMapper.readLong("endTime", record)) ?: start
                // A record belongs to the earliest night anchor whose 10-hour window it overlaps
                val anchorCandidates = listOf(
                    HealthDataMapper.toEveningMillis(start),
                    HealthDataMapper.toEveningMillis(start - 86_400_000L),
                    HealthDataMapper.toEveningMillis(end),
                    HealthDataMapper.toEveningMillis(end - 86_400_000L),
                ).toSet().sorted()
                // The day-shifted candidates (86_400_000 ms is one day) also offer the anchor
                // derived from the day before; 36_000_000 ms is the ten-hour window.
                val matchedAnchor = anchorCandidates.firstOrNull { anchor ->
                    end > anchor && start < anchor + 36_000_000L
                } ?: return@mapNotNull null
                matchedAnchor to record
            }
            .groupBy({ it.first }, { it.second })

        // Only the group with the greatest anchor is reported; null when no record matched any
        // window.
        val selected = records.maxByOrNull { it.key } ?: return null
        val anchor = selected.key
        val end = anchor + 36_000_000L
        val sorted = selected.value
        // Earliest record start, never before the anchor; with no readable start it falls back to
        // the anchor itself.
        val start = sorted.mapNotNull {
            HealthDataMapper.toMillis(HealthDataMapper.readLong("startTime", it))
        }.minOrNull()?.coerceAtLeast(anchor) ?: anchor
        // Latest record end, capped at anchor + 10 hours: with anchor A, a record ending at A +
        // 11h gives realEnd A + 10h.
        val realEnd = sorted.mapNotNull {
            HealthDataMapper.toMillis(HealthDataMapper.readLong("endTime", it))
        }.maxOrNull()?.coerceAtMost(end) ?: start

        // Missing or negative stage totals count as zero, so one bad record cannot lower a sum.
        val lightTotal = sorted.sumOf { (HealthDataMapper.readLong("lightSleepTotal", it) ?: 0L).coerceAtLeast(0L) }
        val deepTotal = sorted.sumOf { (HealthDataMapper.readLong("deepSleepTotal", it) ?: 0L).coerceAtLeast(0L) }
        val rapidTotal = sorted.sumOf { (HealthDataMapper.readLong("rapidEyeMovementTotal", it) ?: 0L).coerceAtLeast(0L) }
        // When all stage totals are zero, duration falls back to the clamped span in seconds, e.g.
        // start A + 1h and realEnd A + 9h give 28800.
        val total = (lightTotal + deepTotal + rapidTotal).takeIf { it > 0L }
            ?: ((realEnd - start) / 1000L).coerceAtLeast(0L)

        // date repeats the end time, and times that cannot be formatted become empty strings.
        return receiver.source.toJson(
            mapOf(
            "sleep" to linkedMapOf(
                    "duration" to total.toString(),
                    "deepSleep" to deepTotal.toString(),
                    "shallowSleep" to lightTotal.toString(),
                    "remSleep" to rapidTotal.toString(),
                    "start" to (HealthDataMapper.formatDateTime(start) ?: ""),
                    "end" to (HealthDataMapper.formatDateTime(realEnd) ?: ""),
                    "date" to (HealthDataMapper.formatDateTime(realEnd) ?: ""),
                ),
            ),
        )
    }
}
