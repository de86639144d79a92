/*
 * Runs one deferred action on a stored target when executed, for example when posted to a handler
 * or executor. The constructor fixes an integer selector and a target object. run() switches on
 * the selector, casts the target to the type that branch expects, and calls into it. Most branches
 * are a single delegating call. The longer ones clear a pending runnable, recreate an activity,
 * emit lifecycle events, continue a sheet settle, or log a failed history sync.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import androidx.fragment.app.f0_2;
import androidx.fragment.app.l1_2;
import androidx.lifecycle.l0_2;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.jieli.jl_rcsp.task.TransferTask;
import com.jieli.jl_rcsp.task.UriTransferTask;
import com.brirolor.blelib.WriteCommandToBle;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.activity.AddressSelectActivity;
import com.pelledor.smartbox.activity.CallServiceCentreActivity;
import com.pelledor.smartbox.activity.GreenAccessActivity;
import com.pelledor.smartbox.montior.ScreenShotHelper;
import com.superrtc.externalaudio.DecoderSource;
import com.superrtc.externalaudio.WavSource;
import com.superrtc.reporter.RtcReportLogManager;
import com.lanrovio.ycbtsdk.gatt.Reconnect;
import com.lanrovio.ycbtsdk.jl.ALiIOTKit;

import app.ble.BleConnection;
import app.ble.BleGattCallback;
import callback.CallbackRunnable;
import compat.ActivityRecreateHelper;
import compat.RecreateLifecycleCallbacks;
import failure.FailureFactory;
import logging.ExceptionUtils;
import outcome.ExceptionHelper;
import textinput.DropdownStateHelper;
import textinput.IconStateHelper;
import widget.SettleHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Runnable that performs one of several deferred actions on its target, selected by {@link #e}.
 */
public final class b_2 implements Runnable {
    /**
     * Selects the branch in run(). 3, 8, negative numbers and anything above 24 match no case, so
     * they reach the default branch.
     */
    public final int e;
    /**
     * Target of the action, cast in run() to the type the selected branch needs. A target of
     * another type makes that cast throw ClassCastException.
     */
    public final Object f;

    /**
     * The target comes first and the selector second, the reverse of the order the fields are
     * declared in.
     */
    public b_2(Object object, int taskId) {
        this.e = taskId;
        this.f = object;
    }

    @Override
    public final void run() {
        switch (e) {
            case 0:
                ((ComponentActivity) f).invalidateMenu();
                break;
            case 1:
                // Runs the pending action at most once: it is cleared after running, so a later
                // run finds null and does nothing.
                m_2 pendingRunnable = (m_2) f;
                Runnable pendingAction = pendingRunnable.f;
                if (pendingAction != null) {
                    pendingAction.run();
                    pendingRunnable.f = null;
                }
                break;
            case 2:
                o_2.a((o_2) f);
                break;
            case 4:
                Activity sourceActivity = (Activity) f;
                // A finishing activity is never recreated. On API 28 and above, a live activity is
                // recreated directly with no reflection.
                if (!sourceActivity.isFinishing() && Build.VERSION.SDK_INT >= 28) {
                    Class<?> activityClass = ActivityRecreateHelper.activityClass;
                    sourceActivity.recreate();
                } else if (!sourceActivity.isFinishing()) {
                    Class<?> activityClass = ActivityRecreateHelper.activityClass;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // On API 26 and 27 the reflective path needs the relaunch method. On other
                    // levels below 28 it ends in a plain recreate().
                    boolean needsRelaunch = sdkInt == 26 || sdkInt == 27;
                    Method method = ActivityRecreateHelper.relaunchMethod;
                    // Recreate through reflection where possible; any failure falls back to recreate()
                    if ((!needsRelaunch || method != null) && (ActivityRecreateHelper.activityThreadField != null || ActivityRecreateHelper.activityClientField != null)) {
                        try {
                            // A null token or thread skips the reflective path and drops through
                            // to the plain recreate() below.
                            Object token = ActivityRecreateHelper.tokenField.get(sourceActivity);
                            if (token != null) {
                                Object activityThread = ActivityRecreateHelper.threadField.get(sourceActivity);
                                if (activityThread != null) {
                                    Application application = sourceActivity.getApplication();
                                    RecreateLifecycleCallbacks recreateLifecycleCallbacks = new RecreateLifecycleCallbacks(sourceActivity);
                                    application.registerActivityLifecycleCallbacks(recreateLifecycleCallbacks);
                                    android.os.Handler handler = ActivityRecreateHelper.mainHandler;
                                    // The callbacks are registered and a kind-2 CallbackRunnable
                                    // carrying the token is posted before the relaunch or recreate
                                    // call.
                                    handler.post(new CallbackRunnable(recreateLifecycleCallbacks, token, 2));
                                    try {
                                        if (sdkInt == 26 || sdkInt == 27) {
                                            method.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            sourceActivity.recreate();
                                        }
                                        // The finally block posts the kind-3 CallbackRunnable with
                                        // the application and callbacks before this return
                                        // completes. It also posts it when the call throws.
                                        return;
                                    } finally {
                                        handler.post(new CallbackRunnable(application, recreateLifecycleCallbacks, 3));
                                    }
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    sourceActivity.recreate();
                }
                break;
            case 5:
                ArrayList list = (ArrayList) f;
                l1_2.a(4, list);
                break;
            case 6:
                f0_2.a((f0_2) f);
                break;
            case 7:
                l0_2 lifecycleOwner = (l0_2) f;
                // When the target's f is 0, g is set and ON_PAUSE is emitted. ON_STOP then follows
                // only if e is also 0 and g is set, and that branch also sets h.
                if (lifecycleOwner.f == 0) {
                    lifecycleOwner.g = true;
                    lifecycleOwner.j.e(androidx.lifecycle.m_2.ON_PAUSE);
                }
                if (lifecycleOwner.e == 0 && lifecycleOwner.g) {
                    lifecycleOwner.j.e(androidx.lifecycle.m_2.ON_STOP);
                    lifecycleOwner.h = true;
                    break;
                }
                break;
            case 9:
                com.google.android.material.bottomsheet.f_2 stateSettler = (com.google.android.material.bottomsheet.f_2) f;
                // The flag c is cleared first, so it is already false before settling resumes or
                // stops.
                stateSettler.c = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) stateSettler.e;
                SettleHelper settleHelper = sideSheetBehavior.i;
                // While the helper reports continueSettle() true, a(b) is called again with the
                // same b. When there is no helper or it has stopped, s(b) is called only if h is
                // 2.
                if (settleHelper == null || !settleHelper.continueSettle()) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.s(stateSettler.b);
                    }
                } else {
                    stateSettler.a(stateSettler.b);
                }
                break;
            case 10:
                ((IconStateHelper) f).refresh(true);
                break;
            case 11:
                DropdownStateHelper dropdownStateHelper = (DropdownStateHelper) f;
                // The popup state is read once, passed to refresh(), and then stored, so the
                // helper and the stored flag agree.
                boolean popupShowing = dropdownStateHelper.autoCompleteView.isPopupShowing();
                dropdownStateHelper.refresh(popupShowing);
                dropdownStateHelper.popupShowing = popupShowing;
                break;
            case 12:
                ((TransferTask) f).d();
                break;
            case 13:
                ((UriTransferTask) f).l();
                break;
            case 14:
                com.brirolor.blelib.bledata.c_2 instance = com.brirolor.blelib.bledata.c_2.g;
                com.bumptech.glide.c_2.s("timeoutRun send timeout ------");
                // On send timeout the current BLE connection is dropped and the static flag j is
                // reset to false.
                BleConnection.getInstance().disconnect();
                com.brirolor.blelib.bledata.c_2.j = false;
                break;
            case 15:
                ((BleGattCallback) f).manager.readData("81eea001-e735-49ec-8a11-7e32cae1e14e", "00002a19-0000-1000-8000-00805F9B34FB");
                break;
            case 16:
                AddressSelectActivity.runScheduledSearch((AddressSelectActivity) f);
                break;
            case 17:
                CallServiceCentreActivity callServiceCentreActivity = (CallServiceCentreActivity) f;
                // The message passed on is the localized string resource for a peer hangup.
                String string = callServiceCentreActivity.getString(R.string.call_service_center_peer_hangup);
                callServiceCentreActivity.handleRemoteHangup(string);
                break;
            case 18:
                GreenAccessActivity.bringViewsToFront((GreenAccessActivity) f);
                break;
            case 19:
                Object callResult;
                // The sync outcome is turned into a value: i8.s_2.a on success, or a failure
                // object built from the thrown throwable.
                try {
                    WriteCommandToBle.syncTodayHistory();
                    callResult = i8.s_2.a;
                } catch (Throwable throwable) {
                    callResult = FailureFactory.create(throwable);
                }
                // exceptionOrNull() gives back the throwable only for a failure. A success value
                // skips logging. A null message is logged as the text "null" by string
                // concatenation.
                Throwable failureCause = ExceptionHelper.exceptionOrNull(callResult);
                if (failureCause != null) {
                    ExceptionUtils.logError("syncTodayHistory failed: " + failureCause.getMessage());
                    break;
                }
                break;
            case 20:
                ScreenShotHelper.executeCreateBitmap((ScreenShotHelper) f);
                break;
            case 21:
                DecoderSource.b((DecoderSource) f);
                break;
            case 22:
                WavSource.a((WavSource) f);
                break;
            case 23:
                RtcReportLogManager.a((RtcReportLogManager) f);
                break;
            case 24:
                Reconnect.a((Reconnect) f);
                break;
            default:
                // Reached by every selector without its own case, so the target must be an
                // ALiIOTKit here.
                ALiIOTKit.b((ALiIOTKit) f);
                break;
        }
    }
}
