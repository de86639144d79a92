/*
 * Routes map touch input to a gesture recognizer and to listeners held by the AMap delegate
 * listener manager. Listener lists are looked up by the hash code of the listener interface class
 * and iterated while synchronized on the list. Touch events feed MapGestureHandler2, which gets
 * this object as its listener; info-window clicks resolve the overlay under the touch and report
 * markers; long presses convert the screen point to a LatLng on the map view's event queue before
 * notifying. Each path catches every Throwable, and the boolean handlers always return false, so
 * the event is never marked as consumed.
 */
package com.amap.api.col.core;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapCallback;
import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.autonavi.amap.mapcore.AmapDelegateListenerManager;

import java.util.List;

public class MapGestureHandler implements MapTag {
    /**
     * Set on the first ACTION_DOWN or ACTION_UP and never reset in this class, so events before
     * that, such as moves, skip the recognizer and all later ones reach it.
     */
    private boolean handled = false;
    private final AmapDelegateListenerManager listenerManager;
    private final MapGestureHandler2 gestureHandler;
    private final OverlayManager overlayResolver;

    public MapGestureHandler(IMapDelegate iMapDelegate, Context context, AmapDelegateListenerManager amapDelegateListenerManager, OverlayManager overlayManager) {
        this.listenerManager = amapDelegateListenerManager;
        this.gestureHandler = new MapGestureHandler2(iMapDelegate, context);
        // Registers this object so the recognizer's callbacks come back through the MapTag
        // interface.
        this.gestureHandler.setListener(this);
        this.overlayResolver = overlayManager;
    }

    public boolean handleInfoWindowClick(MotionEvent motionEvent) {
        try {
            // The listener manager keys its lists by the hash code of the listener interface
            // class.
            List listenerList = this.listenerManager.getListenerList(AMap.OnInfoWindowClickListener.class.hashCode());
            BaseOverlay overlay = this.overlayResolver.findOverlay(motionEvent);
            // A touch over no overlay, or over an overlay that is not a Marker, notifies nobody.
            if (overlay != null && (overlay instanceof Marker)) {
                synchronized (listenerList) {
                    for (int i = 0; i < listenerList.size(); i++) {
                        ((AMap.OnInfoWindowClickListener) listenerList.get(i)).onInfoWindowClick((Marker) overlay);
                    }
                }
            }
            return false;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public boolean handleTouch(MotionEvent motionEvent) {
        // Masking with 255 keeps the action code and drops the pointer index bits; 0 is
        // ACTION_DOWN and 1 is ACTION_UP.
        switch (motionEvent.getAction() & 255) {
            case 0:
                // A new gesture starts, so the recognizer's pointer count is cleared first.
                this.gestureHandler.resetPointerCount();
                this.handled = true;
                break;
            case 1:
                this.handled = true;
                break;
        }
        if (this.handled) {
            try {
                // Recognizer failures are only printed, so touch listeners below are still
                // notified.
                this.gestureHandler.onTouchEvent(motionEvent);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        try {
            List listenerList = this.listenerManager.getListenerList(AMap.OnMapTouchListener.class.hashCode());
            // A missing or empty list skips dispatch and takes no lock.
            if (listenerList != null && listenerList.size() > 0) {
                synchronized (listenerList) {
                    for (AMap.OnMapTouchListener onMapTouchListener : (List<AMap.OnMapTouchListener>) listenerList) {
                        onMapTouchListener.onTouch(motionEvent);
                    }
                }
            }
            return false;
        } catch (Throwable e) {
            try {
                // Failures are reported with the gesture tag and method name; a failure while
                // reporting is swallowed as well.
                ErrorReporter2.report(e, "AMapGesture", "onTouchHandler");
                e.printStackTrace();
                return false;
            } catch (Throwable ignored) {
                return false;
            }
        }
    }

    public void handleLongPress(MotionEvent motionEvent) {
        try {
            final List listenerList = this.listenerManager.getListenerList(AMap.OnMapLongClickListener.class.hashCode());
            if (listenerList == null) {
                return;
            }
            // The screen-to-map conversion and listener calls run on the map view's event queue
            // rather than the caller's thread.
            this.overlayResolver.getMapView().queueEvent(new Runnable() {
                @Override
                public void run() {
                    try {
                        synchronized (listenerList) {
                            // Coordinates are truncated to whole pixels, so x 120.7 becomes 120;
                            // the LatLng arrives through the AMapCallback.
                            getOverlayResolver(MapGestureHandler.this).getMapView().getProjection().fromScreenLocation(new Point((int) motionEvent.getX(), (int) motionEvent.getY()), new AMapCallback() {
                                @Override
                                public void onCallback(Object result) {
                                    LatLng latLng = (LatLng) result;
                                    for (int i = 0; i < listenerList.size(); i++) {
                                        ((AMap.OnMapLongClickListener) listenerList.get(i)).onMapLongClick(latLng);
                                    }
                                }
                            });
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        ExceptionHandler.handle(e);
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            ExceptionHandler.handle(e);
        }
    }

    /**
     * Static accessor that lets the anonymous runnable above reach the overlay manager.
     */
    public static OverlayManager getOverlayResolver(MapGestureHandler handler) {
        return handler.overlayResolver;
    }
}
