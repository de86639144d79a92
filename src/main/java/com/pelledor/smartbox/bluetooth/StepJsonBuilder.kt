/*
 * Adapter that hands the model to the receiver's buildStepSummary and returns its JSON unchanged.
 */
package com.pelledor.smartbox.bluetooth

internal class StepJsonBuilder(
    private val receiver: HealthDataMapper,
) : Function1<Any?, String?> {
    override fun invoke(model: Any?): String? = receiver.buildStepSummary(model)
}
