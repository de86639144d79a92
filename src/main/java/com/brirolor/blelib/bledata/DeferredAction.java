/*
 * Runs one of several deferred actions chosen by an integer id, so a single Runnable type can be
 * posted for different timeouts and callbacks. Ids 0 and 1 act on BleProtocolHandler: a
 * sync-timeout status reset and the initial query packet. Ids 2 to 4 recover the ring client from
 * timed-out data requests and commands through its static state, and the remaining ids each invoke
 * one static callback. The cases share no state of their own; each reads and writes the static
 * fields of the classes it calls.
 */
package com.brirolor.blelib.bledata;

import android.util.Log;

import com.brirolor.blelib.enums.DataStatus;
import com.pelledor.smartbox.bluetooth.RingBleBusinessClient$DataKind;
import com.pelledor.smartbox.bluetooth.SmartBleSyncManager;
import com.pelledor.smartbox.bluetooth.IdleState;
import com.pelledor.smartbox.bluetooth.PreparingState;
import com.pelledor.smartbox.bluetooth.StartingState;
import com.pelledor.smartbox.bluetooth.StoppingState;
import com.pelledor.smartbox.bluetooth.RingBleBusinessClient;
import com.superrtc.mediamanager.EMediaManager;
import com.lanrovio.ycbtsdk.YCBTClient;

import app.coroutine.util.AppStorage;
import d9.ExceptionHelper;
import i8.Unit;
import q7.BleRequest;
import app.callback.MeasurementCleanupCallback;
import app.ui2.TipPopupHelper;

public final class DeferredAction implements Runnable {
    /**
     * Values 0 to 10 select a case; any other value takes the default branch.
     */
    public final int actionId;

    public DeferredAction(int actionId) {
        this.actionId = actionId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionId) {
            case 0:
                com.bumptech.glide.c_2.s("同步数据超时，重置状态");
                // Acts on the singleton like its resetTask: status is forced to IDLE.
                BleProtocolHandler bleProtocolHandler = BleProtocolHandler.getInstance();
                DataStatus dataStatus = DataStatus.IDLE;
                bleProtocolHandler.getClass();
                if (dataStatus == DataStatus.SYNCHRONIZE) {
                    BleProtocolHandler.sendQueue.clear();
                }
                bleProtocolHandler.status = dataStatus;
                return;
            case 1:
                // Sends the same packet that onNotifyEnabled posts: command 0, subcommand 0 and
                // one zero byte, with enqueuePacket adding the checksum.
                BleProtocolHandler.getInstance().enqueuePacket(BleFrame.buildPacket((byte) 0, (byte) 0, new byte[]{0}));
                return;
            case 2:
                // The current data request timed out, so it is logged and the client moves to the
                // next kind.
                RingBleBusinessClient$DataKind dataKind = RingBleBusinessClient.currentDataKind;
                Log.d("RingBleBusinessClient", "request " + dataKind + " timeout, skip to next");
                RingBleBusinessClient client = RingBleBusinessClient.client;
                RingBleBusinessClient.skipToNext(dataKind);
                return;
            case 3:
                RingBleBusinessClient commandClient = RingBleBusinessClient.client;
                BleRequest bleRequest = RingBleBusinessClient.currentCommand;
                // The current command state decides the recovery. Preparing, Starting and Stopping
                // states each reset the command to IdleState and resume collection with their
                // saved flag; any other state is left untouched.
                if (!(bleRequest instanceof PreparingState)) {
                    if (bleRequest instanceof StartingState) {
                        StartingState startingState = (StartingState) bleRequest;
                        Log.w("RingBleBusinessClient", "start measurement command timed out: dataType=" + startingState.dataType);
                        RingBleBusinessClient.currentCommand = IdleState.INSTANCE;
                        RingBleBusinessClient.setMeasureState(0);
                        int dataType = startingState.dataType;
                        // Only with an active session is the measurement call repeated with first
                        // argument 0 for the timed-out type.
                        if (RingBleBusinessClient.isSessionActive()) {
                            Object result;
                            // The call's outcome is wrapped as Unit or a failure value, so an
                            // error is only logged and the rest of the recovery still runs.
                            try {
                                YCBTClient.appStartMeasurement(0, dataType, new MeasurementCleanupCallback(dataType, 2));
                                result = Unit.INSTANCE;
                            } catch (Throwable error) {
                                result = AppStorage.createFailure(error);
                            }
                            Throwable failure = ExceptionHelper.exceptionOrNull(result);
                            if (failure != null) {
                                Log.e("RingBleBusinessClient", "measurement timeout cleanup failed: dataType=" + dataType, failure);
                            }
                        }
                        RingBleBusinessClient.resumeCollection(startingState.resumeCollection);
                        return;
                    }
                    if (bleRequest instanceof StoppingState) {
                        StoppingState stoppingState = (StoppingState) bleRequest;
                        Log.w("RingBleBusinessClient", "stop measurement command timed out: dataType=" + stoppingState.dataType);
                        RingBleBusinessClient.currentCommand = IdleState.INSTANCE;
                        // The measure state is reset only when this stop command was meant to
                        // report its result.
                        if (stoppingState.notifyResult) {
                            RingBleBusinessClient.setMeasureState(0);
                        }
                        RingBleBusinessClient.resumeCollection(stoppingState.resumeCollection);
                        return;
                    }
                    return;
                }
                Log.w("RingBleBusinessClient", "stop real-time step command timed out");
                RingBleBusinessClient.currentCommand = IdleState.INSTANCE;
                RingBleBusinessClient.setMeasureState(0);
                RingBleBusinessClient.resumeCollection(((PreparingState) bleRequest).resumeCollection);
                return;
            case 4:
                // Clears the current command with a null argument and false.
                RingBleBusinessClient.client.resetCommand(null, false);
                return;
            case 5:
                SmartBleSyncManager.restoreRememberedDeviceCallback();
                return;
            case 6:
                SmartBleSyncManager.endSessionCallback();
                return;
            case 7:
                TipPopupHelper.dismiss();
                return;
            case 8:
                // Cases 8, 9, 10 and default each call one static method with no arguments.
                EMediaManager.x();
                return;
            case 9:
                EMediaManager.C();
                return;
            case 10:
                EMediaManager.q();
                return;
            default:
                EMediaManager.b();
                return;
        }
    }
}
