package com.pelledor.smartbox.bluetooth

internal class StopRealtimeStepBeforeMeasurementCallback(
    private val commandId: Int,
) : Function1<Boolean, Unit> {
    override fun invoke(stopped: Boolean) {
        // Results arriving after leaving Preparing, or for another command, are ignored so stale
        // callbacks cannot start collection.
        val preparing = RingBleBusinessClient.state as? PreparingState ?: return
        if (preparing.commandId != commandId) return
        RingBleBusinessClient.handler.removeCallbacks(RingBleBusinessClient.stopRunnable)
        // A failed stop goes back to idle with status 0 and starts nothing.
        if (!stopped) {
            RingBleBusinessClient.state = IdleState
            RingBleBusinessClient.notifyStatus(0)
            RingBleBusinessClient.finishCollection(preparing.resumeCollection)
            return
        }
        RingBleBusinessClient.state = StartingState(
            dataType = preparing.dataType,
            commandId = preparing.commandId,
            resumeCollection = preparing.resumeCollection,
            stopBeforeStart = false,
        )
        RingBleBusinessClient.startCollection(1, preparing.dataType, preparing.commandId)
    }
}
