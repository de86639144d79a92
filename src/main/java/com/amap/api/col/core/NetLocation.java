/*
 * Turns raw location results into AMapLocation fixes and passes them to a Handler.
 * requestLocationUpdates builds a LocationRequest whose LocationCallback is registered with
 * errorReporter. Each result then goes through handleLocation, which marks or holds back mocked
 * fixes and adds sensor and satellite data. It also converts coordinates, corrects GPS time,
 * smooths fixes once three valid ones exist, keeps the latest valid fix in static fields shared by
 * every instance, borrows an address from a nearby cached fix, and posts message 1 in
 * Battery_Saving mode. stop() unregisters the callback and resets the per-run counters.
 */
package com.amap.api.col.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.DPoint;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.autonavi.aps.amapapi.filters.LocFilter;
import com.autonavi.aps.amapapi.model.AMapLocationServer;
import com.autonavi.aps.amapapi.utils.AuthUtil;
import com.autonavi.aps.amapapi.utils.CoreUtil;
import com.autonavi.aps.amapapi.utils.DateUtil;
import com.autonavi.aps.amapapi.utils.DebugUtils;
import com.autonavi.aps.amapapi.utils.OffsetUtil;
import com.autonavi.aps.amapapi.utils.ReportUtil;
import com.autonavi.aps.amapapi.utils.SPUtil;
import com.autonavi.aps.amapapi.utils.Utils;

public class NetLocation implements LocationService2 {
    /**
     * Latest valid fix, shared by all instances and written under lastLocationLock.
     * requestLocationUpdates replays it when it is at most 5000 ms old.
     */
    static AMapLocation lastLocation = null;
    /**
     * Boot-clock time in ms (Utils.getTimeBoot) at which lastLocation was stored.
     */
    static long lastLocationTime = 0L;
    static Object lastLocationLock = new Object();
    /**
     * Loaded from the "pref"/"lagt" preference in requestLocationUpdates, keeping its current
     * value as the default.
     */
    static long lastCacheTime = 0L;
    /**
     * Fix that carries an address (non-empty adcode), set by restoreLastLocation and guarded by
     * cacheLock. Nearby fixes copy its address, it decides whether message 27 is sent, and it is
     * cleared when the geo language changes.
     */
    private static volatile AMapLocation cachedLocation = null;
    private final ErrorReporter errorReporter;
    Handler handler = null;
    AMapLocationClientOption option;
    /**
     * A fix closer than this to cachedLocation, as measured by Utils.dist, takes the cached
     * address. It can be overridden through restoreLastLocation.
     */
    int maxGeoDistance = 240;
    /**
     * Message 27 is sent only when a fix is farther than this from cachedLocation. It can be
     * overridden through restoreLastLocation.
     */
    int minGeoDistance = 80;
    static Object cacheLock = new Object();
    Object lastFixLock = new Object();
    /**
     * Clone of the latest valid fix handled by this instance. It is replaced under lastFixLock and
     * cleared by stop().
     */
    AMapLocation lastFix = null;
    AMapLocationClientOption.GeoLanguage geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT;
    /**
     * Mocked fixes received in a row while mocking is disallowed. A non-mocked fix or stop()
     * resets it.
     */
    int mockCount = 0;
    LocationCallback listener = null;
    private Context context;
    /**
     * Valid fixes handled since the last stop(). The shake filter is applied only once this
     * reaches 3.
     */
    private int fixCount = 0;
    LocFilter filter = null;
    /**
     * Satellite count copied from SatelliteInfo on each fix. It drops to 0 when the "lbs" provider
     * is disabled, on status 0, and in stop().
     */
    private int satelliteCount = 0;
    private LocationRequest locationRequest;

    public NetLocation(Context context, Handler handler, ErrorReporter errorReporter) {
        this.context = context;
        this.handler = handler;
        this.errorReporter = errorReporter;
        this.filter = new LocFilter();

    }

    /**
     * Only the "lbs" provider, compared without case, resets the satellite count; any other name
     * is ignored.
     */
    public static void handleProviderDisabled(NetLocation netLocation, String provider) {
        try {
            if ("lbs".equalsIgnoreCase(provider)) {
                netLocation.satelliteCount = 0;
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * Converts to GCJ02 only when CoreUtil.isChina accepts the point and the option asks for an
     * offset. Otherwise, or if anything throws (for example a null option), the fix is left
     * unchanged and marked WGS84 with offset false.
     */
    private void applyOffset(AMapLocation aMapLocation) {
        DPoint offset;

        try {
            if (CoreUtil.isChina(aMapLocation.getLatitude(), aMapLocation.getLongitude()) && this.option.isOffset()) {
                offset = OffsetUtil.offset(this.context, new DPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                aMapLocation.setLatitude(offset.getLatitude());
                aMapLocation.setLongitude(offset.getLongitude());
                aMapLocation.setOffset(this.option.isOffset());
                aMapLocation.setCoordType("GCJ02");
                return;
            }
            aMapLocation.setOffset(false);
            aMapLocation.setCoordType("WGS84");
        } catch (Throwable unused) {
            aMapLocation.setOffset(false);
            aMapLocation.setCoordType("WGS84");
        }
    }

    @Override
    public void requestLocationUpdates(AMapLocationClientOption option) {
        // A null option is replaced by a default AMapLocationClientOption, so later reads of
        // this.option do not see null.
        this.option = option;
        if (option == null) {
            this.option = new AMapLocationClientOption();
        }
        try {
            lastCacheTime = SPUtil.getPrefsLong(this.context, "pref", "lagt", lastCacheTime);
        } catch (Throwable th) {
        }
        try {
            long timeBoot = Utils.getTimeBoot();
            long elapsed = timeBoot - lastLocationTime;
            // re-deliver a recent cached fix right away
            if (elapsed <= 5000 && Utils.locCorrect(lastLocation) && (this.option.isMockEnable() || !lastLocation.isMock())) {
                Utils.getTimeBoot();
                sendBatterySavingLocation(lastLocation);
            }
            if (this.listener == null) {
                this.listener = new LocationCallback(this);
            }
            // The request is built once and reused. Option changes made after this are not copied
            // into it until stop() clears it and this method runs again.
            if (this.locationRequest == null) {
                this.locationRequest = new LocationRequest();
                this.locationRequest.setRequestType(1);
                this.locationRequest.setListener(this.listener);
                this.locationRequest.setDistanceFilter(this.option.getDeviceModeDistanceFilter());
                // Protocol 1 stands for HTTPS and 0 for anything else; language 2 stands for EN
                // and 1 for any other language.
                this.locationRequest.setProtocol(!this.option.getLocationProtocol().equals(AMapLocationClientOption.AMapLocationProtocol.HTTPS) ? 0 : 1);
                this.locationRequest.setInterval(this.option.getInterval());
                this.locationRequest.setLanguage(!this.option.getGeoLanguage().equals(AMapLocationClientOption.GeoLanguage.EN) ? 1 : 2);
                this.locationRequest.setEnabled(true);
                this.locationRequest.setSensorEnable(this.option.isSensorEnable());
                this.locationRequest.setNeedAddress(this.option.isNeedAddress());
                this.locationRequest.setHttpTimeOut(this.option.getHttpTimeOut());
            }
            // The request is registered on every call, including when it already existed.
            this.errorReporter.addListener(this.locationRequest);
        } catch (Throwable e) {
            DebugUtils.writeCat("NetLocation | requestLocationUpdates error: " + e.getMessage());
            CoreUtil.reportError(e, "NetLocation", "requestLocationUpdates part2");
        }
    }

    /**
     * Only status 0 resets the satellite count; the provider and bundle are not read.
     */
    public static void handleStatusChanged(NetLocation netLocation, String provider, int status, Bundle bundle) {
        if (status == 0) {
            try {
                netLocation.satelliteCount = 0;
            } catch (Throwable unused) {
            }
        }
    }

    @Override
    public void setOption(AMapLocationClientOption option) {
        if (option == null) {
            option = new AMapLocationClientOption();
        }
        this.option = option;
        // Pending message 25 is cleared only when the mode is not Battery_Saving and a handler
        // exists.
        if (!(this.option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Battery_Saving || this.handler == null)) {
            this.handler.removeMessages(25);
        }
        // A cached address belongs to the language in effect when it was stored, so a language
        // change discards it before it can be copied onto new fixes.
        if (this.geoLanguage != this.option.getGeoLanguage()) {
            synchronized (this.cacheLock) {
                cachedLocation = null;
            }
        }
        this.geoLanguage = this.option.getGeoLanguage();
    }

    @Override
    public void stop() {
        try {
            // The callback is detached so that results arriving after unregistration are ignored.
            // Clearing locationRequest makes the next requestLocationUpdates build a fresh one
            // from the current option.
            if (this.listener != null && this.locationRequest != null) {
                this.errorReporter.removeListener(this.locationRequest);
                this.listener.detach();
                this.listener = null;
                this.locationRequest = null;
            }
        } catch (Throwable e) {
        }
        if (this.handler != null) {
            try {
                this.handler.removeMessages(25);
            } catch (Throwable e) {
            }
        }
        this.satelliteCount = 0;
        this.fixCount = 0;
        this.mockCount = 0;
        this.filter.reset();
        this.lastFix = null;
    }

    /**
     * Runs for each callback result. It needs option to be set, otherwise the NullPointerException
     * is reported and the fix is dropped. A null amapLocation does nothing beyond removing message
     * 25.
     */
    public static void handleLocation(NetLocation netLocation, AmapLocation amapLocation, long errorCode, String errorInfo, String locationDetail) {
        if (netLocation.handler != null) {
            netLocation.handler.removeMessages(25);
        }
        if (amapLocation != null) {
            try {
                AMapLocationServer aMapLocationServer;
                // Only a network result with address wanted uses the AmapLocationNetwork
                // constructor, which carries its address fields.
                if (!(amapLocation instanceof AmapLocationNetwork) || !netLocation.option.isNeedAddress()) {
                    aMapLocationServer = new AMapLocationServer(amapLocation);
                } else {
                    aMapLocationServer = new AMapLocationServer((AmapLocationNetwork) amapLocation);
                }
                // A fix counts as reverse-geocoded exactly when it has an adcode.
                if (TextUtils.isEmpty(aMapLocationServer.getAdCode())) {
                    aMapLocationServer.setReversegeo(false);
                } else {
                    aMapLocationServer.setReversegeo(true);
                }
                aMapLocationServer.setLocationType(amapLocation);
                aMapLocationServer.setAMapErrorCode(errorInfo, (int) errorCode);
                // An empty detail from the caller is replaced by the text Utils.getLocDetail gives
                // for the error code.
                if (!TextUtils.isEmpty(locationDetail)) {
                    aMapLocationServer.setLocationDetail(locationDetail);
                } else {
                    aMapLocationServer.setLocationDetail(Utils.getLocDetail(aMapLocationServer.getErrorCode()));
                }
                // A non-zero diagnosis type marks the fix as mocked with trusted level 4.
                if (amapLocation.getDiagnosisType() != 0) {
                    aMapLocationServer.setMock(true);
                    aMapLocationServer.setTrustedLevel(4);
                    if (!netLocation.option.isMockEnable()) {
                        // While mocking is disallowed, the first four mocked fixes in a row are
                        // dropped silently: counts 0 to 3 return after incrementing. From the
                        // fifth, the count stays above 3, so every further mocked fix is reported
                        // and sent as error 15 with zeroed position and motion.
                        int count = netLocation.mockCount;
                        if (count > 3) {
                            ReportUtil.reportLocError(null, 2152);
                            aMapLocationServer.setErrorCode(15);
                            aMapLocationServer.setLocationDetail("GpsLocation has been mocked!#1501");
                            aMapLocationServer.setLatitude(0.0d);
                            aMapLocationServer.setLongitude(0.0d);
                            aMapLocationServer.setAltitude(0.0d);
                            aMapLocationServer.setSpeed(0.0f);
                            aMapLocationServer.setAccuracy(0.0f);
                            aMapLocationServer.setBearing(0.0f);
                            aMapLocationServer.setExtras(null);
                            netLocation.sendBatterySavingLocation(aMapLocationServer);
                            return;
                        }
                        netLocation.mockCount = count + 1;
                        return;
                    }
                } else {
                    netLocation.mockCount = 0;
                }
                SensorData sensorData = SensorData.getInstance();
                // Sensor values replace altitude, bearing and speed only when sensors are enabled
                // and a SensorData instance exists.
                if (netLocation.option.isSensorEnable() && sensorData != null) {
                    aMapLocationServer.setAltitude(sensorData.altitude);
                    aMapLocationServer.setBearing(sensorData.getBearing());
                    aMapLocationServer.setSpeed((float) sensorData.getSpeed());
                }
                netLocation.satelliteCount = SatelliteInfo.getInstance().getSatelliteCount();
                aMapLocationServer.setSatellites(netLocation.satelliteCount);
                netLocation.applyOffset(aMapLocationServer);
                try {
                    // For example, 4 or more satellites give status 1, none give -1, and 1 to 3
                    // give 0.
                    if (netLocation.satelliteCount >= 4) {
                        aMapLocationServer.setGpsAccuracyStatus(1);
                    } else if (netLocation.satelliteCount == 0) {
                        aMapLocationServer.setGpsAccuracyStatus(-1);
                    } else {
                        aMapLocationServer.setGpsAccuracyStatus(0);
                    }
                } catch (Throwable th) {
                }
                // When the corrected GPS time differs from the fix time, the fix takes the
                // corrected value and both times are reported.
                if (Utils.locCorrect((AMapLocation) aMapLocationServer) && AuthUtil.isNeedCheckGpsTime()) {
                    long time = aMapLocationServer.getTime();
                    long currentTimeMillis = System.currentTimeMillis();
                    long correctedGpsTime = DateUtil.getCorrectedGpsTime(time, currentTimeMillis, AuthUtil.getCheckGPSTimeOffsetYear());
                    if (correctedGpsTime != time) {
                        aMapLocationServer.setTime(correctedGpsTime);
                        ReportUtil.reportCheckGPSTime(time, currentTimeMillis);
                    }
                }
                // The first three valid fixes skip the shake filter. Before filtering, a negative
                // accuracy or speed, or one equal to Float.MAX_VALUE, is set to 0.
                if (Utils.locCorrect(aMapLocationServer) && netLocation.fixCount >= 3) {
                    if (aMapLocationServer.getAccuracy() < 0.0f || aMapLocationServer.getAccuracy() == Float.MAX_VALUE) {
                        aMapLocationServer.setAccuracy(0.0f);
                    }
                    if (aMapLocationServer.getSpeed() < 0.0f || aMapLocationServer.getSpeed() == Float.MAX_VALUE) {
                        aMapLocationServer.setSpeed(0.0f);
                    }
                    aMapLocationServer = netLocation.filter.filterShake(aMapLocationServer);
                }
                // Only a valid fix updates the shared lastLocation and its boot time, together
                // under one lock, and counts toward fixCount.
                if (Utils.locCorrect((AMapLocation) aMapLocationServer)) {
                    Utils.getTimeBoot();
                    synchronized (lastLocationLock) {
                        lastLocationTime = Utils.getTimeBoot();
                        lastLocation = aMapLocationServer.clone();
                    }
                    netLocation.fixCount++;
                }
                // A fix that still lacks an address posts message 27 first, then copies the cached
                // address if it lies within maxGeoDistance. For example, with the default 240, a
                // fix 100 away is given the cached address and one 300 away is marked as not
                // reverse-geocoded.
                if (netLocation.option.isNeedAddress() && TextUtils.isEmpty(aMapLocationServer.getAdCode())) {
                    netLocation.sendLocationMessage(aMapLocationServer);
                    synchronized (netLocation.cacheLock) {
                        if (cachedLocation != null) {
                            if (netLocation.option.isNeedAddress()) {
                                // reuse the cached address when the fix is close enough to it
                                if (Utils.dist(aMapLocationServer, cachedLocation) < netLocation.maxGeoDistance) {
                                    CoreUtil.transformAddress(aMapLocationServer, cachedLocation);
                                    aMapLocationServer.setReversegeo(true);
                                } else {
                                    aMapLocationServer.setReversegeo(false);
                                }
                            }
                        }
                    }
                }
                try {
                    if (Utils.locCorrect(aMapLocationServer)) {
                        if (netLocation.lastFix != null) {
                            amapLocation.getLocationUtcTime();
                            netLocation.lastFix.getTime();
                            Utils.dist(netLocation.lastFix, aMapLocationServer);
                        }
                        synchronized (netLocation.lastFixLock) {
                            netLocation.lastFix = aMapLocationServer.clone();
                        }
                    }
                } catch (Throwable e) {
                    CoreUtil.reportError(e, "NetLocation", "onLocationChangedLast");
                }
                // Mocked fixes that were not held back, invalid fixes and valid fixes all end
                // here, and they reach the handler only in Battery_Saving mode.
                netLocation.sendBatterySavingLocation(aMapLocationServer);
            } catch (Throwable e) {
                CoreUtil.reportError(e, "NetLocation", "onLocationChanged");
            }
        }
    }


    /**
     * Posts message 27 with the fix's position, offset flag, radius, time and type. Invalid fixes
     * and a missing handler send nothing.
     */
    public void sendLocationMessage(AMapLocation aMapLocation) {
        if (Utils.locCorrect(aMapLocation)) {
            if (this.handler != null) {
                long timeBoot = Utils.getTimeBoot();
                // Short intervals always pass. For example, with an interval of 30000 ms the boot
                // clock must exceed 22000 ms, while an interval of 5000 ms passes at once.
                if (this.option.getInterval() <= 8000 || timeBoot > this.option.getInterval() - 8000) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("lat", aMapLocation.getLatitude());
                    bundle.putDouble("lon", aMapLocation.getLongitude());
                    bundle.putBoolean("isOffset", aMapLocation.isOffset());
                    bundle.putFloat("radius", aMapLocation.getAccuracy());
                    bundle.putLong("time", aMapLocation.getTime());
                    bundle.putInt("locationType", aMapLocation.getLocationType());
                    Message message = Message.obtain();
                    message.setData(bundle);
                    message.what = 27;
                    synchronized (this.cacheLock) {
                        // With no cached fix the message is always sent. Otherwise it is sent only
                        // when the fix is more than minGeoDistance away, so with the default 80 a
                        // fix 50 away sends nothing.
                        if (cachedLocation == null) {
                            this.handler.sendMessage(message);
                        } else if (Utils.dist(aMapLocation, cachedLocation) > this.minGeoDistance) {
                            this.handler.sendMessage(message);
                        }
                    }
                }
            }
        }
    }

    /**
     * Together the two conditions deliver only in Battery_Saving mode with a handler present,
     * whatever the error code. Message 1 carries the fix both as the "loc" parcelable and as obj.
     */
    private void sendBatterySavingLocation(AMapLocation aMapLocation) {
        if (aMapLocation.getErrorCode() != 15 || AMapLocationClientOption.AMapLocationMode.Battery_Saving.equals(this.option.getLocationMode())) {
            if (this.option.getLocationMode().equals(AMapLocationClientOption.AMapLocationMode.Battery_Saving) && this.handler != null) {
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putParcelable("loc", aMapLocation);
                message.setData(bundle);
                message.obj = aMapLocation;
                message.what = 1;
                this.handler.sendMessage(message);
            }
        }
    }

    @Override
    public void restoreLastLocation(Bundle bundle) {
        AMapLocation aMapLocation;
        if (bundle != null) {
            try {
                // The class loader lets the parcelable AMapLocation under "loc" be read back. Both
                // distances keep their current values when their keys are absent.
                bundle.setClassLoader(AMapLocation.class.getClassLoader());
                this.maxGeoDistance = bundle.getInt("I_MAX_GEO_DIS", this.maxGeoDistance);
                this.minGeoDistance = bundle.getInt("I_MIN_GEO_DIS", this.minGeoDistance);
                aMapLocation = (AMapLocation) bundle.getParcelable("loc");
                // Only a fix with an adcode becomes the cached address source. A missing "loc"
                // makes getAdCode throw, and that is reported without changing the cache.
                if (!TextUtils.isEmpty(aMapLocation.getAdCode())) {
                    synchronized (this.cacheLock) {
                        cachedLocation = aMapLocation;
                    }
                }
            } catch (Throwable th) {
                CoreUtil.reportError(th, "NetLocation", "setLastGeoLocation");
            }
        }
    }


    /**
     * Forwards listener events to the static NetLocation handlers while attached. After detach()
     * every event is ignored.
     */
    public static class LocationCallback extends LocationListener {
        private NetLocation netLocation;

        public LocationCallback(NetLocation netLocation) {
            this.netLocation = netLocation;
        }

        public void detach() {
            this.netLocation = null;
        }

        /**
         * Results arrive through onLocationResult; this method and onProviderEnabled do nothing.
         */
        @Override
        public void onLocationChanged(AmapLocation amapLocation) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            try {
                if (this.netLocation != null) {
                    NetLocation.handleProviderDisabled(this.netLocation, provider);
                }
            } catch (Throwable th) {
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status) {
            try {
                if (this.netLocation != null) {
                    NetLocation.handleStatusChanged(this.netLocation, provider, status, null);
                }
            } catch (Throwable th) {
            }
        }

        @Override
        public void onLocationResult(AmapLocation amapLocation, long errorCode, String errorInfo, String locationDetail) {
            if (this.netLocation != null) {
                NetLocation.handleLocation(this.netLocation, amapLocation, errorCode, errorInfo, locationDetail);
            }
        }
    }

}
