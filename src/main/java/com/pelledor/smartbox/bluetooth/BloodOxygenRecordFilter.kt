/*
 * Predicate over raw record maps: true only when HealthDataMapper.getBloodOxygen finds a non-null
 * value in the record.
 */
package com.pelledor.smartbox.bluetooth

internal class BloodOxygenRecordFilter(
    private val mapper: HealthDataMapper,
) : Function1<Map<*, *>, Boolean> {
    override fun invoke(record: Map<*, *>): Boolean {
        return HealthDataMapper.getBloodOxygen(record as Map<String, Any?>) != null
    }
}
