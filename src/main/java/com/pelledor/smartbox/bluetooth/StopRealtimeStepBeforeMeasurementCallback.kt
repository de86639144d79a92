/*
 * Callback run when stopping the realtime step stream finishes, continuing or abandoning a pending
 * measurement held in RingBleBusinessClient's shared request state.
 */
package com.pelledor.smartbox.bluetooth

internal class StopRealtimeStepBeforeMeasurementCallback(
    private val commandId: Int,
) : Function1<Boolean, Unit> {
    override fun invoke(stopped: Boolean) {
        val preparing = RingBleBusinessClient.request as? PreparingState ?: return
        // Stale callbacks are ignored: the client must still be preparing this same command.
        if (preparing.commandId != commandId) return
        RingBleBusinessClient.mainHandler.removeCallbacks(RingBleBusinessClient.measureTimeout)
        // If the step stream did not stop, the measurement is dropped: state returns to idle,
        // status 0 is reported and collection may resume.
        if (!stopped) {
            RingBleBusinessClient.request = IdleState.INSTANCE
            RingBleBusinessClient.notifyStatus(0)
            RingBleBusinessClient.maybeStartCollection(preparing.resumeCollection)
            return
        }
        // StartingState keeps the same data type, commandId and resume flag for the steps after
        // startMeasurement.
        RingBleBusinessClient.request = StartingState(
            preparing.dataType,
            preparing.commandId,
            preparing.resumeCollection,
            false,
        )
        RingBleBusinessClient.INSTANCE.startMeasurement(1, preparing.dataType, preparing.commandId)
    }
}
