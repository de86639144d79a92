/*
 * Bundles many small deferred actions into one Runnable: the kind code given at construction picks
 * a switch branch, and target is cast to the type that branch expects, so a mismatched pair fails
 * with a ClassCastException. The branches cover menu rebuilding, auto-scroll and drawer peek
 * steps, data binding and pending value delivery, camera torch, file deletion, network type
 * detection, reference cleanup, chunked Bluetooth writes, scan timeout handling and MQTT client
 * calls. The auto-scroll branch reposts this same instance each animation frame while it keeps
 * scrolling, and the reference-cleanup branch blocks its thread until interrupted.
 */
package app.task;

import android.content.Context;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.c0_2;

import com.blankj.utilcode.util.NetworkUtils$NetworkChangedReceiver;
import com.brirolor.blelib.bledata.BleProtocolHandler;
import com.brirolor.blelib.listener.BleScanListener;
import com.welie.blessed.BluetoothPeripheral;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import app.ble.BleConnection;

import autoscroll.ListAutoScroller;
import autoscroll.ScrollRamp;

import cache.ReferenceCleaner;
import cache.TrackedReference;

import camera.AppSession;

import drawable.SwitchingDrawable;

import drawer.DrawerDragCallback;
import drawer.DrawerLayoutParams;
import drawer.SlidingDrawerLayout;

import hashing.HashCombiner;

import list.ScrollableList;

import menu.PanelMenu;

import pager.SwipePager;

import refresh.RefreshScheduler;

import scanner.CameraPreview;
import scanner.PreviewController;

import screen.ScreenHost;

import stream.StreamSession;

import tasks.DeferredTask;
import tasks.QueuedTask;

import widget.DiagnoseCompanion;

import org.eclipse.paho.android.service.MqttAndroidClient;

public final class RunnableTask implements Runnable {

    /**
     * Selects the branch in run(): 0 to 22 have their own cases, and any other value falls to the
     * default branch.
     */
    public final int kind;
    public final Object target;

    public RunnableTask(Object object, int typeCode) {
        this.kind = typeCode;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ToolbarPanel panelFeature = (ToolbarPanel) target;
                Window.Callback callback = panelFeature.windowCallback;
                Menu menu = panelFeature.getMenu();
                // The menu may be any Menu; only a PanelMenu gets its update dispatching paused
                // while it is cleared and refilled.
                PanelMenu builder = (menu instanceof PanelMenu) ? (PanelMenu) menu : null;
                if (builder != null) {
                    builder.stopDispatchingUpdates();
                }
                try {
                    menu.clear();
                    // If either callback declines, the menu is cleared again so no partly built
                    // items stay in it.
                    if (!callback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu) ||
                            !callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    // Runs in finally so dispatching resumes even when a callback throws.
                    if (builder != null) {
                        builder.startDispatchingUpdates();
                    }
                }
                break;
            case 1:
                SwitchingDrawable drawableContainer = (SwitchingDrawable) target;
                // The drawable is advanced first and then invalidated so the new state is drawn.
                drawableContainer.animate(true);
                drawableContainer.invalidateSelf();
                break;
            case 2:
                DiagnoseCompanion checkable = (DiagnoseCompanion) target;
                // pendingTask is cleared before the state refresh, so code run during
                // drawableStateChanged can schedule a new task.
                checkable.pendingTask = null;
                checkable.drawableStateChanged();
                break;
            case 3:
                SearchView$SearchAutoComplete view = (SearchView$SearchAutoComplete) target;
                // The keyboard is requested only while k_3 is true, and k_3 is reset afterwards,
                // so a repost without setting it again does nothing.
                if (view.k_3) {
                    InputMethodManager imm = (InputMethodManager) view.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(view, 0);
                    view.k_3 = false;
                    break;
                }
                break;
            case 4:
                ((Toolbar) target).v();
                break;
            case 5:
                ScreenHost windowCallback = (ScreenHost) target;
                windowCallback.pendingAction.execute();
                break;
            case 6:
                ListAutoScroller scroller = (ListAutoScroller) target;
                // Once animating is false nothing runs and the task is not reposted, which ends
                // the frame loop.
                if (scroller.animating) {
                    // On the first frame after a start the ramp clock is set to now, the stop time
                    // is cleared to -1 and stopValue is set to 0.5.
                    if (scroller.needsReset) {
                        scroller.needsReset = false;
                        ScrollRamp animHelper = scroller.ramp;
                        animHelper.deltaTime = animHelper.startTime = AnimationUtils.currentAnimationTimeMillis();
                        animHelper.stopTime = -1L;
                        animHelper.stopValue = 0.5f;
                    }
                    ScrollRamp animHelper = scroller.ramp;
                    // Scrolling stops once a stop time is set and the ramp-down has also elapsed,
                    // e.g. stopTime 1000 with rampDownDuration 500 stops after 1500, or whenever
                    // shouldAnimate() returns false.
                    if ((animHelper.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() >
                            animHelper.stopTime + animHelper.rampDownDuration) || !scroller.shouldAnimate()) {
                        scroller.animating = false;
                    } else {
                        // A single ACTION_CANCEL is sent to the target view on the first scrolling
                        // frame so the ongoing gesture is cancelled there; clearing needsCancel
                        // keeps it from repeating.
                        if (scroller.needsCancel) {
                            scroller.needsCancel = false;
                            long now = SystemClock.uptimeMillis();
                            MotionEvent cancel = MotionEvent.obtain(now, now,
                                    MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                            scroller.targetView.onTouchEvent(cancel);
                            cancel.recycle();
                        }
                        // deltaTime still being 0 means the reset step above has not run, so no
                        // delta can be measured.
                        if (animHelper.deltaTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentTime = AnimationUtils.currentAnimationTimeMillis();
                        float normalized = animHelper.getValueAt(currentTime);
                        long delta = currentTime - animHelper.deltaTime;
                        animHelper.deltaTime = currentTime;
                        // -4n*n + 4n is 0 at n = 0 and n = 1 and peaks at 1 when n = 0.5; e.g. n =
                        // 0.25 gives 0.75, so 16 ms at velocityY 2 scrolls by (int)(16 * 0.75 * 2)
                        // = 24.
                        float interpolated = -4.0F * normalized * normalized + 4.0F * normalized;
                        int scrollBy = (int) ((float) delta * interpolated * (float) animHelper.velocityY);
                        scroller.targetList.scrollListBy(scrollBy);
                        // Reposting this same Runnable repeats the step once per animation frame
                        // until a stop condition above is met.
                        scroller.targetView.postOnAnimation(this);
                    }
                }
                break;
            case 7:
                ((SwipePager) target).setScrollState(0);
                break;
            case 8:
                // The flag is cleared under this task's own monitor before the bindings run, so a
                // change made during execution can request another rebind.
                synchronized (this) {
                    ((ViewDataBinding) target).mPendingRebind = false;
                }
                ViewDataBinding.processReferenceQueue();
                // A detached root only gets the reattach listener, removed first so it is never
                // registered twice, and the bindings are not executed on this run.
                if (!((ViewDataBinding) target).mRoot.isAttachedToWindow()) {
                    ((ViewDataBinding) target).mRoot
                            .removeOnAttachStateChangeListener(ViewDataBinding.ROOT_REATTACHED_LISTENER);
                    ((ViewDataBinding) target).mRoot
                            .addOnAttachStateChangeListener(ViewDataBinding.ROOT_REATTACHED_LISTENER);
                    return;
                }
                ((ViewDataBinding) target).executePendingBindings();
                break;
            case 9:
                DrawerDragCallback viewDragHelper = (DrawerDragCallback) target;
                int peekDistance = viewDragHelper.dragHelper.edgeSize;
                boolean toLeft = viewDragHelper.gravity == Gravity.LEFT;
                SlidingDrawerLayout drawerLayout = viewDragHelper.drawerLayout;
                int settleX;
                View drawerView;
                // A left drawer settles with only edgeSize showing: width 300 and edgeSize 20 give
                // settleX -280; a right drawer settles at layout width minus edgeSize, e.g. 1080 -
                // 20 = 1060.
                if (toLeft) {
                    View leftDrawer = drawerLayout.findDrawerWithGravity(Gravity.LEFT);
                    settleX = (leftDrawer != null ? -leftDrawer.getWidth() : 0) + peekDistance;
                    drawerView = leftDrawer;
                } else {
                    View rightDrawer = drawerLayout.findDrawerWithGravity(Gravity.RIGHT);
                    settleX = drawerLayout.getWidth() - peekDistance;
                    drawerView = rightDrawer;
                }
                // The drawer slides only when it is hidden further than settleX and its lock mode
                // is 0; it is then marked peeking and any drawer on the opposite side is closed.
                if (drawerView != null &&
                        ((toLeft && drawerView.getLeft() < settleX) ||
                         (!toLeft && drawerView.getLeft() > settleX)) &&
                        drawerLayout.getDrawerLockMode(drawerView) == 0) {
                    DrawerLayoutParams lp = (DrawerLayoutParams) drawerView.getLayoutParams();
                    viewDragHelper.dragHelper.smoothSlideViewTo(drawerView, settleX, drawerView.getTop());
                    lp.peeking = true;
                    drawerLayout.invalidate();
                    int otherGravity = (viewDragHelper.gravity == Gravity.LEFT)
                            ? Gravity.RIGHT : Gravity.LEFT;
                    SlidingDrawerLayout otherDrawer = viewDragHelper.drawerLayout;
                    View existingDrawer = otherDrawer.findDrawerWithGravity(otherGravity);
                    if (existingDrawer != null) {
                        otherDrawer.closeDrawer(existingDrawer);
                    }
                    // Children get one ACTION_CANCEL per peek; childrenCanceledTouch keeps the
                    // cancel from being sent again.
                    if (!drawerLayout.childrenCanceledTouch) {
                        long now = SystemClock.uptimeMillis();
                        MotionEvent cancel = MotionEvent.obtain(now, now,
                                MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                        int childrenCount = drawerLayout.getChildCount();
                        for (int i = 0; i < childrenCount; i++) {
                            drawerLayout.getChildAt(i).dispatchTouchEvent(cancel);
                        }
                        cancel.recycle();
                        drawerLayout.childrenCanceledTouch = true;
                    }
                }
                break;
            case 10:
                c0_2 liveData = (c0_2) target;
                Object pending;
                // The value in f is taken and replaced with c0_2.k while holding a_5, and g
                // receives the taken value after the lock is released.
                synchronized (liveData.a_5) {
                    pending = liveData.f;
                    liveData.f = c0_2.k;
                }
                liveData.g(pending);
                break;
            case 11:
                ScrollableList recyclerView = (ScrollableList) target;
                recyclerView.setScrollState(0);
                recyclerView.onScrollStopped();
                break;
            case 12:
                RefreshScheduler layoutManager = (RefreshScheduler) target;
                // refreshPosted is cleared before refresh() runs, so a new refresh can be posted
                // from then on.
                layoutManager.refreshPosted = false;
                layoutManager.refresh();
                break;
            case 13:
                PreviewController fcf = (PreviewController) target;
                CameraPreview preview = fcf.preview;
                // The torch is switched on only when the preview is active and the device reports
                // the camera flash feature.
                if (preview.isPreviewActive() && preview.getContext().getPackageManager()
                        .hasSystemFeature("android.hardware.camera.flash")) {
                    AppSession session = preview.session;
                    Camera cam = preview.camera;
                    session.setTorch(true, cam);
                }
                break;
            case 14:
                File file = (File) target;
                // A failed delete is only logged and not retried.
                if (!file.delete()) {
                    Log.e("LogUtils", "delete " + file + " failed!");
                    break;
                }
                break;
            case 15:
                // 1 ethernet, 2 wifi, 3 5G, 4 4G, 5 3G, 6 2G, 7 unknown, 8 no network
                int networkType = 5;
                // networkType starts at 5, so mobile subtypes in the middle case group, and
                // unknown subtypes named TD-SCDMA, WCDMA or CDMA2000, keep that value.
                ConnectivityManager connectivity = (ConnectivityManager) com.bumptech.glide.c_2.u()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo ethernetInfo;
                NetworkInfo.State ethernetState;
                // Ethernet that is connected or connecting takes precedence; otherwise the active
                // network decides, and no available active network gives 8.
                if (connectivity != null
                        && (ethernetInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)) != null
                        && (ethernetState = ethernetInfo.getState()) != null
                        && (ethernetState == NetworkInfo.State.CONNECTED
                            || ethernetState == NetworkInfo.State.CONNECTING)) {
                    networkType = 1;
                } else {
                    ConnectivityManager activeConnectivity = (ConnectivityManager) com.bumptech.glide.c_2.u()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeInfo = activeConnectivity == null
                            ? null : activeConnectivity.getActiveNetworkInfo();
                    if (activeInfo != null && activeInfo.isAvailable()) {
                        if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            networkType = 2;
                        } else if (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            // Subtype codes are matched in groups: the first group gives 6, the
                            // second keeps 5, 13 and 18 give 4, 20 gives 3, and any other subtype
                            // is judged by its name.
                            switch (activeInfo.getSubtype()) {
                                case 1:
                                case 2:
                                case 4:
                                case 7:
                                case 11:
                                case 16:
                                    networkType = 6;
                                    break;
                                case 3:
                                case 5:
                                case 6:
                                case 8:
                                case 9:
                                case 10:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    break;
                                case 13:
                                case 18:
                                    networkType = 4;
                                    break;
                                case 20:
                                    networkType = 3;
                                    break;
                                default: {
                                    String subtypeName = activeInfo.getSubtypeName();
                                    if (!subtypeName.equalsIgnoreCase("TD-SCDMA")
                                            && !subtypeName.equalsIgnoreCase("WCDMA")
                                            && !subtypeName.equalsIgnoreCase("CDMA2000")) {
                                        networkType = 7;
                                    }
                                    break;
                                }
                            }
                        } else {
                            // An available active network that is neither Wi-Fi nor mobile is
                            // reported as 7.
                            networkType = 7;
                        }
                    } else {
                        networkType = 8;
                    }
                }
                NetworkUtils$NetworkChangedReceiver receiver = (NetworkUtils$NetworkChangedReceiver) target;
                // The stored receiver.a is updated only when the type changes, and only then is
                // receiver.b iterated, along one path for 8 and another for every other type.
                if (receiver.a != networkType) {
                    receiver.a = networkType;
                    if (networkType == 8) {
                        Iterator disconnectedListeners = receiver.b.iterator();
                        if (disconnectedListeners.hasNext()) {
                            HashCombiner.accept(disconnectedListeners.next());
                            throw null;
                        }
                    } else {
                        Iterator connectedListeners = receiver.b.iterator();
                        if (connectedListeners.hasNext()) {
                            HashCombiner.accept(connectedListeners.next());
                            throw null;
                        }
                    }
                }
                break;
            case 16:
                ((DeferredTask) target).execute();
                break;
            case 17:
                ((QueuedTask) target).execute();
                break;
            case 18:
                com.bumptech.glide.o_2 request = (com.bumptech.glide.o_2) target;
                request.g.d(request);
                break;
            case 19:
                ReferenceCleaner engineFactory = (ReferenceCleaner) target;
                // This loop exits only on interrupt, so whatever thread runs this task blocks on the
                // queue until then; an interrupt is re-flagged and the task returns.
                while (true) {
                    try {
                        // Each reference taken from the queue is passed to cleanup before the next
                        // wait begins.
                        TrackedReference engine = (TrackedReference) engineFactory.referenceQueue.remove();
                        engineFactory.cleanup(engine);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 20:
                try {
                    // The static sending flag allows one packet in flight: a run that finds it
                    // set, or finds the queue empty, returns without writing.
                    if (BleProtocolHandler.sending) {
                        return;
                    }
                    ArrayList<byte[]> queue = BleProtocolHandler.sendQueue;
                    if (queue.size() == 0) {
                        return;
                    }
                    BleProtocolHandler.sending = true;
                    byte[] current = queue.get(0);
                    byte opcode = current[0];
                    BluetoothPeripheral peripheral = BleConnection.getInstance().peripheral;
                    // With no peripheral the MTU defaults to 23, and it is capped at 450, so
                    // chunks range from 20 to 447 bytes.
                    int mtu = peripheral != null ? peripheral.getCurrentMtu() : 23;
                    if (mtu > 450) {
                        mtu = 450;
                    }
                    int chunkSize = mtu - 3;
                    // split packets larger than one write into MTU-sized pieces
                    if (current.length > chunkSize) {
                        // A 45-byte packet with MTU 23 is written as 20, 20 and then 5 bytes, with
                        // a 20 ms pause after each full chunk; opcode was read before splitting,
                        // so it is the first byte of the whole packet.
                        while (current.length > chunkSize) {
                            byte[] chunk = new byte[chunkSize];
                            System.arraycopy(current, 0, chunk, 0, chunkSize);
                            byte[] rest = new byte[current.length - chunkSize];
                            System.arraycopy(current, chunkSize, rest, 0, rest.length);
                            ((BleProtocolHandler) target).writeToPeripheral(chunk);
                            Thread.sleep(20L);
                            current = rest;
                        }
                    }
                    ((BleProtocolHandler) target).writeToPeripheral(current);
                    // The packet leaves the queue only after its last piece is written, so an
                    // exception before that keeps it at the head.
                    if (queue.size() > 0) {
                        queue.remove(0);
                    }
                    // Opcode -32 arms a 100 second timeout on writeHandler instead of resetting
                    // the status; every other opcode resets it right away.
                    if (opcode == -32) {
                        ((BleProtocolHandler) target).writeHandler
                                .postDelayed(((BleProtocolHandler) target).timeoutTask, 100000L);
                    } else {
                        ((BleProtocolHandler) target).resetStatus();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 21:
                BleConnection bleConnection = (BleConnection) target;
                // The timeout callback is removed before an active scan is stopped and the
                // listener, if any, is told the scan finished.
                bleConnection.handler.removeCallbacks(bleConnection.timeoutTask);
                if (bleConnection.callbackConfig.isScanning()) {
                    bleConnection.callbackConfig.stopScan();
                }
                BleScanListener scanListener = bleConnection.scanListener;
                if (scanListener != null) {
                    scanListener.onScanFinished();
                    break;
                }
                break;
            case 22:
                // A failed release is only printed.
                try {
                    StreamSession.release((StreamSession) target);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                // Handles every kind outside 0 to 22: MqttAndroidClient.b always runs, and i is
                // called on the client only while r is false.
                MqttAndroidClient client = (MqttAndroidClient) target;
                MqttAndroidClient.b(client);
                if (!((MqttAndroidClient) target).r) {
                    MqttAndroidClient client2 = (MqttAndroidClient) target;
                    client2.i(client2);
                    break;
                }
                break;
        }
    }
}
