/*
 * Connects a LocationSource to an on-map location marker. Enabling activates the source with the
 * inner listener, which stores each fix and, while enabled, passes it to showMyLocationOverlay.
 * That method creates the LocationOverlay lazily, moves it to coordinates that are not zero, and
 * notifies registered OnMyLocationChangeListener instances. The enabled flag, the source and the
 * overlay are shared state, so setLocationSource must come before setMyLocationEnabled(true) for
 * fixes to arrive.
 */
package com.amap.api.col.core;

import android.location.Location;
import android.os.RemoteException;

import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.MyLocationStyle;
import com.autonavi.amap.mapcore.AmapDelegateListenerManager;

import java.util.List;

public class MyLocationLayer {
    private String[] texts = new String[]{null,null};
    private final IMapDelegate overlayContext;
    private MyLocationListener locationListener;
    private boolean myLocationEnabled = false;
    private LocationSource locationSource;
    private LocationOverlay overlay;
    private final AmapDelegateListenerManager listenerManager;

    public MyLocationLayer(IMapDelegate iMapDelegate, AmapDelegateListenerManager listenerManager) {
        this.overlayContext = iMapDelegate;
        this.listenerManager = listenerManager;
        this.locationListener = new MyLocationListener();
    }

    /**
     * Deactivates the previous source before replacing it. The new source is not activated here,
     * so updates start only on a later setMyLocationEnabled(true). If deactivate throws, the old
     * source stays in place.
     */
    public void setLocationSource(LocationSource locationSource) {
        try {
            if (this.locationSource != null) {
                this.locationSource.deactivate();
            }
            this.locationSource = locationSource;
        } catch (Throwable t) {
            ErrorReporter2.reportException(t, "MyLocationLayer", "setLocationSource");
            t.printStackTrace();
            ExceptionHandler.handleException(t);
        }
    }

    public MyLocationStyle getMyLocationStyle() {
        return overlay == null ? null : overlay.getMyLocationStyle();
    }

    /**
     * Returns null unless at least one of the two entries is non-null.
     */
    public String[] getLocationTexts() {
        if (texts[0] == null && texts[1] == null) {
            return null;
        }

        return texts;
    }

    /**
     * Without a source, only the flag changes. Disabling removes the overlay before deactivating
     * the source, and enabling reuses an existing overlay. On failure the error is reported and
     * the flag keeps its old value.
     */
    public void setMyLocationEnabled(boolean z) {
        try {
            if (locationSource != null) {
                if (z) {
                    locationSource.activate(locationListener);
                    if (overlay == null) {
                        overlay = new LocationOverlay(overlayContext, MapConfig.defaultConfig);
                    }
                } else {
                    if ( overlay != null ) {
                        overlay.remove();
                        overlay = null;
                    }
                    locationSource.deactivate();
                }
            }
            myLocationEnabled = z;
        } catch (Throwable t) {
            ErrorReporter2.reportException(t, "MyLocationLayer", "setMyLocationEnabled");
            t.printStackTrace();
            ExceptionHandler.handleException(t);
        }
    }

    /**
     * Creates the overlay even while location is disabled, so a style can be applied before the
     * first fix. A later fix that arrives while disabled removes that overlay again.
     */
    public void setMyLocationStyle(MyLocationStyle myLocationStyle) {
        try {
            if (overlay == null) {
                overlay = new LocationOverlay(overlayContext, MapConfig.defaultConfig);
            }
            if (overlay != null) {
                overlay.setMyLocationStyle(myLocationStyle);
            }
        } catch(Throwable e) {
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * Returns the last fix the listener stored, or null when no source is set, even if a fix was
     * stored earlier.
     */
    public Location getMyLocation() throws RemoteException {
        if (this.locationSource != null)
            return locationListener.lastLocation;
        return null;
    }

    public void showMyLocationOverlay(Location mlocation) throws RemoteException {
        if (mlocation == null) {
            return;
        }
        try {
            // When location is disabled or there is no source, a fix tears down any overlay and no
            // listeners are notified.
            if (!myLocationEnabled || locationSource == null) {
                if (overlay != null) {
                    overlay.remove();
                }
                overlay = null;
                return;
            }

            if (overlay == null) {
                overlay = new LocationOverlay(overlayContext, MapConfig.defaultConfig);
            }

            // A zero longitude or latitude skips moving the marker, but listeners are still
            // notified with that fix.
            if (mlocation.getLongitude() != 0
                    && mlocation.getLatitude() != 0) {
                overlay.setLocation(mlocation);
            }

            // Listeners are registered under the hash code of their interface class
            List listenerList = listenerManager.getListenerList(AMap.OnMyLocationChangeListener.class.hashCode());
            if (listenerList != null && listenerList.size() > 0) {
                // Holds the list's lock while iterating. An exception from one listener ends the
                // loop, so later listeners are not called, and it is reported below.
                synchronized (listenerList) {
                    for (int i = 0; i < listenerList.size(); i++) {
                        AMap.OnMyLocationChangeListener listener = (AMap.OnMyLocationChangeListener) listenerList.get(i);
                        listener.onMyLocationChange(mlocation);
                    }
                }
            }
        } catch (Throwable t) {
            ErrorReporter2.reportException(t, "MyLocationLayer", "showMyLocationOverlay");
            t.printStackTrace();
        }
    }

    public boolean isMyLocationEnabled() throws RemoteException {
        return myLocationEnabled;
    }

    public class MyLocationListener implements LocationSource.OnLocationChangedListener {

        /**
         * Stored on every callback, including null values and while disabled, so that
         * getMyLocation can return it.
         */
        Location lastLocation;

        @Override
        public void onLocationChanged(Location location) {

            lastLocation = location;

            try {

                if (isMyLocationEnabled()) {
                    showMyLocationOverlay(location);
                }

            } catch (Throwable t) {
                ErrorReporter2.reportException(t, "AMapOnLocationChangedListener", "onLocationChanged");
                t.printStackTrace();
            }

        }
    }
}
