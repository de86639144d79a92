/*
 * Receives events from the map's JavaScript side and turns them into native camera-state updates
 * and listener callbacks. JavaScript reaches the handlers either directly, since each carries
 * @JavascriptInterface, or through nativeCall, which maps a command string and an array of
 * positional parameters onto them. Each handler fetches the live listener list for its interface
 * from the shared AmapDelegateListenerManager, keyed by that interface's class hashCode. It then
 * posts a Runnable through the overlay manager's map delegate so the listeners run on the UI
 * thread. Marker and polyline events first resolve the overlay from its id string, and marker drag
 * events move the marker before any listener is told.
 */
package com.autonavi.amap.mapcore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.amap.api.col.core.ApprovalChecker;
import com.amap.api.col.core.CameraState;
import com.amap.api.col.core.DebugConfig;
import com.amap.api.col.core.ExceptionHandler;
import com.amap.api.col.core.MapWebBridge;
import com.amap.api.col.core.OverlayManager;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.IAMapJsCallback;
import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

@SuppressLint("JavascriptInterface")
public class AMapJSCallBack implements IAMapJsCallback {
    /**
     * Source of listener lists; each lookup uses the listener interface's class hashCode as the
     * key, matching how the lists are read below.
     */
    private final AmapDelegateListenerManager listenerManager;
    /**
     * Resolves overlay ids to overlays and supplies the map delegate used for UI-thread posting
     * and camera moves.
     */
    private final OverlayManager glOverlayLayer;
    /**
     * May be null; only onMapChange writes to it, after a null check.
     */
    private final CameraState glMapState;
    /**
     * Used only to record launch and render timings.
     */
    private final Context mContext;
    /**
     * Told once the JavaScript worker reports that it is initialised.
     */
    private final MapWebBridge aMapJsCall;

    public AMapJSCallBack(Context context, AmapDelegateListenerManager listenerManager, OverlayManager glOverlayLayer, CameraState glMapState, MapWebBridge aMapJsCall) {
        this.listenerManager = listenerManager;
        this.glOverlayLayer = glOverlayLayer;
        this.glMapState = glMapState;
        this.mContext = context;
        this.aMapJsCall = aMapJsCall;
    }

    /**
     * Moves the marker to the reported point, taking d as latitude and d2 as longitude. Failures
     * are printed and swallowed so the drag listeners are still notified.
     */
    private void onMarkerDrag(Marker v8Object, double d, double d2) {
        try {
            v8Object.setPosition(new LatLng(d, d2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Default click handling: shows the info window, then recentres the camera on the marker
     * without changing zoom. Only the camera move is guarded, so an exception from showInfoWindow
     * reaches the caller.
     */
    private void onMarkerTap(final Marker v8Object) {
        v8Object.showInfoWindow();
        try {
            glOverlayLayer.getMapDelegate().moveCamera(CameraUpdateFactory.changeLatLng(v8Object.getPosition()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void initWorker() {
        aMapJsCall.onMapReady();
        if (DebugConfig.isDebug) {
            ExceptionHandler.logDebug("JAVA-JS代码加载完成");
        }
    }

    /**
     * Only logs in debug builds, and keeps just the text before the first colon. For example,
     * "tile: loaded 3" is logged as "tile". Content must be non-null whenever debug is on.
     */
    @JavascriptInterface
    public void log(String content) {
        if (DebugConfig.isDebug) {
            if (content.contains(":")) {
                content = content.split(":")[0].trim();
            }
            ExceptionHandler.logDebug(content);
        }
    }

    /**
     * Dispatches by command name. A null command is ignored, and for commands that take arguments
     * a null params array skips the call silently. Parameters are positional and must already be
     * boxed to the exact types cast here. For example, onMapChange expects {Double lat, Double
     * lng, Float zoom, Float bearing, Float tilt}; an Integer or Double in a Float slot throws
     * ClassCastException.
     */
    @JavascriptInterface
    @Override
    public void nativeCall(String command, Object[] params) {
        if (command == null) {
            return;
        } else if ("log".equals(command)) {
            if (params != null) {
                // Only the first parameter is used; the rest are ignored.
                log(params[0].toString());
            }
        } else if ("onMapRenderComplete".equals(command)) {
            onMapRenderComplete();
        } else if ("initWorker".equals(command)) {
            initWorker();
        } else if ("onMapLoadComplete".equals(command)) {
            onMapLoadComplete();
        } else if ("onMapClick".equals(command)) {
            if (params != null) {
                onMapClick((Double) params[0], (Double) params[1]);
            }
        } else if ("onPolylineClick".equals(command)) {
            if (params != null) {
                onPolylineClick((String) params[0]);
            }
        } else if ("onMarkerClick".equals(command)) {
            if (params != null) {
               onMarkerClick((String) params[0]);
            }
        } else if ("onMarkerDragstart".equals(command)) {
            if (params != null) {
               onMarkerDragstart((String) params[0], (Double) params[1], (Double) params[2]);
            }
        } else if ("onMarkerDragging".equals(command)) {
            if (params != null) {
               onMarkerDragging((String) params[0], (Double) params[1], (Double) params[2]);
            }
        } else if ("onMarkerDragend".equals(command)) {
            if (params != null) {
               onMarkerDragend((String) params[0], (Double) params[1], (Double) params[2]);
            }
        } else if ("onMapChange".equals(command)) {
            if (params != null) {
               onMapChange((Double) params[0], (Double) params[1], (Float) params[2], (Float) params[3], (Float) params[4]);
            }
        } else if ("onMapChangeFinish".equals(command)) {
            if (params != null) {
               onMapChangeFinish((Double) params[0], (Double) params[1], (Float) params[2], (Float) params[3], (Float) params[4]);
            }
        } else if ("onMapBoundsChange".equals(command)) {
            if (params != null) {
               onMapBoundsChange((Double) params[0], (Double) params[1], (Double) params[2], (Double) params[3]);
            }
        } else {
            // Unknown commands go through log, so they show up only in debug builds.
            log(command.concat(" not found!!! "));
        }
    }

    /**
     * Accepts bounds updates and does nothing with them. Its presence keeps the command out of the
     * "not found" branch.
     */
    @JavascriptInterface
    public void onMapBoundsChange(double d, double d2, double d3, double d4) {
    }

    @JavascriptInterface
    public void onMapChange(final double lat, final double lng, final float zoom, final float bearing, final float tilt) {
        // The camera state is updated at once on the calling thread, while listeners hear about
        // the change later on the UI thread.
        if (glMapState != null) {
            this.glMapState.update(lat, lng, zoom, bearing, tilt);
        }
        // Null means no OnCameraChangeListener was ever registered under this key. A list that was
        // registered and later emptied is returned as an empty list, and the posted loop then does
        // nothing.
        final List<AMap.OnCameraChangeListener> change = listenerManager.getListenerList(AMap.OnCameraChangeListener.class.hashCode());
        if (change == null) {
            return;
        } else {
            this.glOverlayLayer.getMapDelegate().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        CameraPosition cameraPosition = CameraPosition.builder().target(new LatLng(lat, lng)).zoom(zoom).bearing(bearing).tilt(tilt).build();
                        // Iterates by index while holding the list's own monitor, so code that
                        // locks the same object cannot change the list mid-loop. A listener that
                        // throws stops the remaining listeners for this event, and the Throwable
                        // is reported.
                        synchronized (change) {
                            for (int i = 0; i < change.size(); i++) {
                                change.get(i).onCameraChange(cameraPosition);
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                        ExceptionHandler.reportException(th);
                    }
                }
            });
        }
    }

    /**
     * Unlike onMapChange, this leaves glMapState untouched and only notifies onCameraChangeFinish
     * with a position built from the same five values.
     */
    @JavascriptInterface
    public void onMapChangeFinish(final double lat, final double lng, final float zoom, final float bearing, final float tilt) {
        final List<AMap.OnCameraChangeListener> change = listenerManager.getListenerList(AMap.OnCameraChangeListener.class.hashCode());
        if (change == null) {
            return;
        } else {
            this.glOverlayLayer.getMapDelegate().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        CameraPosition cameraPosition = CameraPosition.builder().target(new LatLng(lat, lng)).zoom(zoom).bearing(bearing).tilt(tilt).build();
                        synchronized (change) {
                            for (int i = 0; i < change.size(); i++) {
                                change.get(i).onCameraChangeFinish(cameraPosition);
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                        ExceptionHandler.reportException(th);
                    }
                }
            });
        }
    }

    /**
     * Each listener receives its own new LatLng built from the clicked latitude and longitude.
     */
    @JavascriptInterface
    public void onMapClick(final double lat, final double lng) {
        final List<AMap.OnMapClickListener> click = listenerManager.getListenerList(AMap.OnMapClickListener.class.hashCode());
        if (click == null) {
            return;
        } else {
             this.glOverlayLayer.getMapDelegate().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        synchronized (click) {
                            for (int i = 0; i < click.size(); i++) {
                                click.get(i).onMapClick(new LatLng(lat, lng));
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                        ExceptionHandler.reportException(th);
                    }
                }
            });
        }
    }

    /**
     * Records the launch-time statistic before notifying. OnMapReadyListener callbacks then
     * receive null instead of a map object.
     */
    @JavascriptInterface
    public void onMapLoadComplete() {
        ApprovalChecker.recordLaunchTime(this.mContext, ExceptionHandler.statistic("amap_3dmap_launchtime"));
        final List<AMap.OnMapReadyListener> loaded = listenerManager.getListenerList(AMap.OnMapReadyListener.class.hashCode());
        if (loaded == null) {
            return;
        } else {
            this.glOverlayLayer.getMapDelegate().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        synchronized (loaded) {
                            for (int i = 0; i < loaded.size(); i++) {
                                loaded.get(i).onMapReady(null);
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                        ExceptionHandler.reportException(th);
                    }
                }
            });
        }
    }

    /**
     * Records the render-time statistic; no listeners are notified.
     */
    @JavascriptInterface
    public void onMapRenderComplete() {
        ApprovalChecker.recordRenderTime(this.mContext, ExceptionHandler.statistic("amap_3dmap_rendertime"));
        if (DebugConfig.isDebug) {
            ExceptionHandler.logDebug("JAVA-JS首屏渲染完成");
        }
    }

    /**
     * Ids with no overlay are ignored, and the overlay is assumed to be a Marker. With no listener
     * list at all, the default tap runs right away on the calling thread. Otherwise every listener
     * is asked on the UI thread, and the default tap runs only if none returns true. For example,
     * results false then true give true, so the info window is not shown. An empty list gives
     * false, so the tap runs.
     */
    @JavascriptInterface
    public void onMarkerClick(String str) {
        final BaseOverlay baseOverlay = glOverlayLayer.getOverlay(str);
        if (baseOverlay == null) {
            return;
        }
        final List<AMap.OnMarkerClickListener> click = listenerManager.getListenerList(AMap.OnMarkerClickListener.class.hashCode());
        if (click == null) {
            onMarkerTap((Marker) baseOverlay);
            return;
        } else {
            this.glOverlayLayer.getMapDelegate().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        synchronized (click) {
                            boolean onMarkerClick = false;
                            for (int i = 0; i < click.size(); i++) {
                                // Uses |= rather than || so every listener is called even after
                                // one has consumed the click.
                                onMarkerClick |= click.get(i).onMarkerClick((Marker) baseOverlay);
                            }
                            if (onMarkerClick) {
                                return;
                            }
                        }
                        // No listener consumed the click: fall back to the default tap handling
                        AMapJSCallBack.this.onMarkerTap((Marker) baseOverlay);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        ExceptionHandler.reportException(th);
                    }
                }
            });
        }
    }

    /**
     * The marker is moved synchronously before the drag-end listeners are posted, so they read the
     * final position.
     */
    @JavascriptInterface
    public void onMarkerDragend(String str, double d, double d2) {
        final BaseOverlay baseOverlay = this.glOverlayLayer.getOverlay(str);
        if (baseOverlay == null) {
            return;
        } else {
            onMarkerDrag((Marker) baseOverlay, d, d2);
            final List<AMap.OnMarkerDragListener> dragEnd = this.listenerManager.getListenerList(AMap.OnMarkerDragListener.class.hashCode());
            if (dragEnd == null) {
                return;
            } else {
                this.glOverlayLayer.getMapDelegate().runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            synchronized (dragEnd) {
                                for (int i = 0; i < dragEnd.size(); i++) {
                                    dragEnd.get(i).onMarkerDragEnd((Marker) baseOverlay);
                                }
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                            ExceptionHandler.reportException(th);
                        }
                    }
                });
            }
        }
    }

    /**
     * Same order as drag end: move first, then post onMarkerDrag to each registered drag listener.
     */
    @JavascriptInterface
    public void onMarkerDragging(String str, double d, double d2) {
        final BaseOverlay baseOverlay = this.glOverlayLayer.getOverlay(str);
        if (baseOverlay == null) {
            return;
        } else {
            onMarkerDrag((Marker) baseOverlay, d, d2);
            final List<AMap.OnMarkerDragListener> drag = this.listenerManager.getListenerList(AMap.OnMarkerDragListener.class.hashCode());
            if (drag != null) {
                this.glOverlayLayer.getMapDelegate().runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            synchronized (drag) {
                                for (int i = 0; i < drag.size(); i++) {
                                    drag.get(i).onMarkerDrag((Marker) baseOverlay);
                                }
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                            ExceptionHandler.reportException(th);
                        }
                    }
                });
                return;
            }
        }
    }

    /**
     * Drag start also moves the marker to the reported point before onMarkerDragStart is posted.
     */
    @JavascriptInterface
    public void onMarkerDragstart(String str, double d, double d2) {
        final BaseOverlay baseOverlay = this.glOverlayLayer.getOverlay(str);
        if (baseOverlay == null) {
            return;
        } else {
            onMarkerDrag((Marker) baseOverlay, d, d2);
            final List<AMap.OnMarkerDragListener> dragStart = this.listenerManager.getListenerList(AMap.OnMarkerDragListener.class.hashCode());
            if (dragStart == null) {
                return;
            } else {
                this.glOverlayLayer.getMapDelegate().runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            synchronized (dragStart) {
                                for (int i = 0; i < dragStart.size(); i++) {
                                    dragStart.get(i).onMarkerDragStart((Marker) baseOverlay);
                                }
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                            ExceptionHandler.reportException(th);
                        }
                    }
                });
            }
        }
    }

    /**
     * The cast to Polyline happens inside the posted Runnable, so an id that names another overlay
     * type fails there and is reported instead of thrown to the caller.
     */
    @JavascriptInterface
    public void onPolylineClick(String str) {
        final BaseOverlay baseOverlay = this.glOverlayLayer.getOverlay(str);
        if (baseOverlay == null) {
            return;
        } else {
            final List<AMap.OnPolylineClickListener> polyline = this.listenerManager.getListenerList(AMap.OnPolylineClickListener.class.hashCode());
            if (polyline == null) {
                return;
            } else {
                this.glOverlayLayer.getMapDelegate().runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            synchronized (polyline) {
                                for (int i = 0; i < polyline.size(); i++) {
                                    polyline.get(i).onPolylineClick((Polyline) baseOverlay);
                                }
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                            ExceptionHandler.reportException(th);
                        }
                    }
                });
            }
        }
    }
}
