/*
 * Packs many unrelated deferred actions into one Runnable. taskType selects the action, and the
 * three Object arguments are cast to that action's types only when it runs, so a mismatched
 * argument shows up as a ClassCastException at run time. The actions cover background emoji
 * metadata loading, fragment transition steps, forwarding to file-browse, image-convert and RCSP
 * library calls, Bluetooth notify events, conference member and stream events, watch
 * notifications, and HTTP callback delivery. Any taskType not listed, including negatives, takes
 * the default HTTP failure path.
 */
package emojicompat;

import android.bluetooth.BluetoothGattCharacteristic;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.s1_2;
import androidx.fragment.app.z1_2;

import app.ble.BleConnection;
import app.ble.BleGattCallback;
import bleevent.BleConnectListener;
import callback.MemberClickCallback;
import checks.ArgumentChecks;
import app.coroutine.util.AppStorage;
import emojidata.BackgroundLoader;
import errors.ExceptionHelper;
import http.CallbackAdapter;
import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;
import json.JsonConverter;
import result.FailureResult;
import result.UnitValue;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConference;
import com.hyphenate.chat.EMConferenceMember;
import com.hyphenate.chat.EMConferenceStream;
import com.jieli.bmp_convert.BmpConvert;
import com.jieli.bmp_convert.OnConvertListener;
import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.jl_filebrowse.bean.PathData;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_rcsp.interfaces.rcsp.RcspCommandCallback;
import com.jieli.jl_rcsp.model.DataInfo;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.tool.datahandles.DataHandlerModify;
import com.jieli.jl_rcsp.tool.datahandles.DataHandlerOld;
import com.brirolor.blelib.WriteCommandToBle;
import com.brirolor.blelib.bledata.BleProtocolHandler;
import com.pelledor.smartbox.activity.CallActivity;
import com.pelledor.smartbox.activity.CallConferenceListener;
import com.pelledor.smartbox.activity.SmartScanActivity;
import com.pelledor.smartbox.bluetooth.SmartBleConnectionState;
import com.pelledor.smartbox.bluetooth.SmartBleDeviceType;
import com.pelledor.smartbox.bluetooth.SmartBleSyncManager;
import com.pelledor.smartbox.bluetooth.WatchBleManager;
import com.pelledor.smartbox.utils.TokenUtils;
import com.superrtc.SurfaceViewRenderer;
import com.superrtc.sdk.RtcConnection;
import com.welie.blessed.BluetoothPeripheral;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ThreadPoolExecutor;

public final class MultiTaskRunnable implements Runnable {

    public final int taskType;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public MultiTaskRunnable(int taskType, Object firstArg, Object secondArg, Object thirdArg) {
        this.taskType = taskType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        switch (this.taskType) {

            case 0:
                BackgroundLoader backgroundLoader = (BackgroundLoader) this.firstArg;
                AppStorage loaderCallback = (AppStorage) this.secondArg;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.thirdArg;
                try {
                    EmojiConfig config = com.bumptech.glide.c_2.n(backgroundLoader.context);
                    // A null config is turned into an exception, so the catch reports it through
                    // onFailed and shuts the executor down, the same as any other failure.
                    if (config != null) {
                        FontLoader fontLoader = (FontLoader) config.loader;
                        // The executor is handed to the loader, synchronized on the loader's lock,
                        // before load is called.
                        synchronized (fontLoader.lock) {
                            fontLoader.executor = executor;
                        }
                        // On success the executor is not shut down here; ShutdownAfterCallback
                        // shuts it down once loading reports either outcome.
                        config.loader.load(new ShutdownAfterCallback(loaderCallback, executor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable th) {
                    loaderCallback.onFailed(th);
                    executor.shutdown();
                    return;
                }

            case 1:
                List awaitingChanges = (List) this.firstArg;
                z1_2 operation = (z1_2) this.secondArg;
                androidx.fragment.app.n_2 controller = (androidx.fragment.app.n_2) this.thirdArg;
                ArgumentChecks.checkParameter(awaitingChanges, "$awaitingContainerChanges");
                ArgumentChecks.checkParameter(operation, "$operation");
                ArgumentChecks.checkParameter(controller, "this$0");
                // The operation is removed before n_2.a runs, so a second run for the same
                // operation finds it gone and does nothing.
                if (awaitingChanges.contains(operation)) {
                    awaitingChanges.remove(operation);
                    androidx.fragment.app.n_2.a(operation);
                    return;
                }
                return;
            case 2:
                s1_2 transitionImpl = (s1_2) this.firstArg;
                View view = (View) this.secondArg;
                Rect rect = (Rect) this.thirdArg;
                // Only impl and rect go through checkParameter; view is passed to s1_2.g as given.
                ArgumentChecks.checkParameter(transitionImpl, "$impl");
                ArgumentChecks.checkParameter(rect, "$lastInEpicenterRect");
                s1_2.g(rect, view);
                return;
            case 3:
                androidx.fragment.app.n_2 controller2 = (androidx.fragment.app.n_2) this.firstArg;
                View view2 = (View) this.secondArg;
                androidx.fragment.app.i_2 animationInfo = (androidx.fragment.app.h_2) this.thirdArg;
                ArgumentChecks.checkParameter(controller2, "this$0");
                ArgumentChecks.checkParameter(animationInfo, "$animationInfo");
                // endViewTransition runs before animationInfo.a().
                controller2.a_5.endViewTransition(view2);
                animationInfo.a();
                return;
            // Cases 4 to 8 only forward their three arguments, in order. Case 7 calls a static
            // method; the others call a method on firstArg.
            case 4:
                ((BmpConvert) this.firstArg).a(
                        (OnConvertListener) this.secondArg,
                        (String) this.thirdArg
                );
                return;
            case 5:
                ((FileBrowseManager) this.firstArg).a(
                        (PathData) this.secondArg,
                        (SDCardBean) this.thirdArg
                );
                return;
            case 6:
                ((DataHandlerModify) this.firstArg).b(
                        (DataInfo) this.secondArg,
                        (BaseError) this.thirdArg
                );
                return;
            case 7:
                DataHandlerModify.a(
                        (RcspCommandCallback) this.firstArg,
                        (DataInfo) this.secondArg,
                        (CommandBase) this.thirdArg
                );
                return;
            case 8:
                ((DataHandlerOld) this.firstArg).b(
                        (DataInfo) this.secondArg,
                        (BaseError) this.thirdArg
                );
                return;
            case 9:
                // 通知已开启时，把特征UUID转给所有已注册的监听器
                BleGattCallback bleGattCallback = (BleGattCallback) this.firstArg;
                BluetoothPeripheral bluetoothPeripheral = (BluetoothPeripheral) this.secondArg;
                BluetoothGattCharacteristic bluetoothGattCharacteristic =
                        (BluetoothGattCharacteristic) this.thirdArg;

                BleConnection bleConnection = bleGattCallback.manager;
                // Nothing is sent when the connection has no listener set or the peripheral is not
                // notifying on this characteristic.
                if (bleConnection.listeners != null && bluetoothPeripheral.isNotifying(bluetoothGattCharacteristic)) {

                    // Each listener must be a BleProtocolHandler, or the cast throws mid-loop
                    // after the earlier listeners were already called. A CopyOnWriteArraySet
                    // iterates a snapshot, so listeners added or removed during callbacks do not
                    // affect this pass.
                    for (BleConnectListener listener : (CopyOnWriteArraySet<BleConnectListener>) bleConnection.listeners) {
                        String uuid = bluetoothGattCharacteristic.getUuid().toString();
                        ((BleProtocolHandler) listener).onNotifyEnabled(uuid);
                    }
                }
                return;
            case 10:
                EMConferenceMember member = (EMConferenceMember) this.firstArg;
                CallActivity callActivity = (CallActivity) this.secondArg;
                CallConferenceListener conferenceListener = (CallConferenceListener) this.thirdArg;
                ArgumentChecks.checkParameter(callActivity, "this$0");
                ArgumentChecks.checkParameter(conferenceListener, "this$1");
                // A null member or a null name becomes an empty string before it is compared with
                // the call's id.
                String memberName = member != null ? member.memberName : null;
                if (memberName == null) memberName = "";

                // If the leaving member is the call's peer while connected, the call hangs up at
                // once and the member count is never read.
                if (ArgumentChecks.areEqual(memberName, callActivity.getViewModel().getCallEasemobId()) &&
                        ArgumentChecks.areEqual(callActivity.getViewModel().getConnected().d(), Boolean.TRUE)) {
                    callActivity.handleRemoteHangup("成员退出: " + memberName);
                    return;
                }

                Object conferenceMemberList;
                try {
                    List<EMConferenceMember> members = EMClient.getInstance().conferenceManager().getConferenceMemberList();
                    // The lookup is wrapped so that an exception becomes a FailureResult, which
                    // the next line counts as 0 members.
                    conferenceMemberList = members != null ? members.size() : 0;
                } catch (Throwable th) {
                    conferenceMemberList = AppStorage.failure(th);
                }
                if (conferenceMemberList instanceof FailureResult) conferenceMemberList = 0;
                int remainingMembers = ((Number) conferenceMemberList).intValue();

                // Example: a connected call with 2 members left continues, while 1 or 0 hangs it
                // up. A failed lookup counts as 0, so it also hangs up a connected call.
                if (ArgumentChecks.areEqual(callActivity.getViewModel().getConnected().d(), Boolean.TRUE) && remainingMembers <= 1) {
                    callActivity.handleRemoteHangup("成员退出，剩余人数=" + remainingMembers);
                }
                return;
            case 11:
                // 处理远端流移除：若为本端发布的流则移除视图，否则挂断
                CallConferenceListener conferenceListener2 = (CallConferenceListener) this.firstArg;
                EMConferenceStream removedStream = (EMConferenceStream) this.secondArg;
                CallActivity callActivity2 = (CallActivity) this.thirdArg;
                ArgumentChecks.checkParameter(conferenceListener2, "this$0");
                ArgumentChecks.checkParameter(callActivity2, "this$1");

                Object localStreamId;
                try {
                    EMConference emConference = callActivity2.emConference;
                    // A null emConference or a throwing lookup both leave localStreamId null, and
                    // that null is what the removed stream's id is compared against.
                    localStreamId = emConference != null ? emConference.getPubStreamId(EMConferenceStream.StreamType.NORMAL) : null;
                } catch (Throwable th) {
                    localStreamId = AppStorage.failure(th);
                }
                if (localStreamId instanceof FailureResult) localStreamId = null;

                if (ArgumentChecks.areEqual(removedStream.getStreamId(), (String) localStreamId)) {
                    callActivity2.removeConferenceView(removedStream);
                    return;
                }
                callActivity2.handleRemoteHangup("远端流已移除: " + removedStream.getStreamId());
                return;
            case 12:
                // Cases 12, 14 and 16 only forward their three arguments, in order, to static
                // methods.
                SmartScanActivity.handleScanResult(
                        (SmartScanActivity) this.firstArg,
                        (SmartBleDeviceType) this.secondArg,
                        (String) this.thirdArg
                );
                return;
            case 13:
                JsonConverter gson2 = WatchBleManager.gson;
                String packageName = (String) this.firstArg;
                String title = (String) this.secondArg;
                String message = (String) this.thirdArg;
                ArgumentChecks.checkParameter(packageName, "$packageName");
                ArgumentChecks.checkParameter(title, "$title");
                ArgumentChecks.checkParameter(message, "$message");
                JsonConverter gson3 = WatchBleManager.gson;
                // Sends only while the watch manager reports a connection; otherwise the
                // notification is dropped without logging.
                if (WatchBleManager.isConnected()) {
                    Object failureResult;
                    try {
                        // The timestamp is whole seconds, e.g. 12345 ms becomes 12.
                        WriteCommandToBle.sendMessage(1, System.currentTimeMillis() / 1000, packageName, title, message);
                        failureResult = UnitValue.INSTANCE;
                    } catch (Throwable th) {
                        failureResult = AppStorage.failure(th);
                    }
                    // A send failure is logged as a warning with its throwable and is not
                    // rethrown.
                    Throwable throwable = ExceptionHelper.exceptionOf(failureResult);
                    if (throwable != null) {
                        Log.w("LhzlWatchTest", "send WeChat notification failed", throwable);
                    }
                }
                return;
            case 14:
                SmartBleSyncManager.broadcastConnectionState(
                        (SmartBleDeviceType) this.firstArg,
                        (String) this.secondArg,
                        (SmartBleConnectionState) this.thirdArg
                );
                return;
            case 15:
                MemberClickCallback memberClickCallback = (MemberClickCallback) this.firstArg;
                String nameString = (String) this.secondArg;
                String idString = (String) this.thirdArg;
                Handler handler2 = TokenUtils.MAIN_HANDLER;
                // Only the callback goes through checkParameter; the name and id are passed as
                // given, even if null.
                ArgumentChecks.checkParameter(memberClickCallback, "$callback");
                memberClickCallback.invoke(nameString, idString);
                return;
            case 16:
                RtcConnection.c(
                   (RtcConnection)this.firstArg,
                   (SurfaceViewRenderer)this.secondArg,
                   (SurfaceViewRenderer)this.thirdArg
                 );
                return;
            case 17:
                HttpResponse response;
                CallbackAdapter adapter = (CallbackAdapter) this.firstArg;
                HttpCallback httpCallback = (HttpCallback) this.secondArg;
                response = (HttpResponse) this.thirdArg;
                HttpCall call = (HttpCall) adapter.call;
                // Cancellation is checked at delivery time, so a call canceled after its response
                // arrived reports IOException("Canceled") through onFailure instead of onResponse.
                if (call.delegate.isCanceled()) {
                    httpCallback.onFailure(call, new IOException("Canceled"));
                    return;
                } else {
                    httpCallback.onResponse(call, response);
                    return;
                }
            default:
                // Reached by every taskType not handled above; thirdArg is delivered as the
                // failure for the adapter's call.
                CallbackAdapter adapter2 = (CallbackAdapter) this.firstArg;
                HttpCallback httpCallback2 = (HttpCallback) this.secondArg;
                Throwable async = (Throwable) this.thirdArg;
                httpCallback2.onFailure(
                        (HttpCall) adapter2.call,
                        async
                );
                return;
        }
    }
}
