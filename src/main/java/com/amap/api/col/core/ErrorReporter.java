/*
 * Connects the AutoNaviLocationService singleton to a set of LocationRequest listeners held in one
 * process-wide instance. Adding a listener either starts service initialization, while the
 * initialized flag is false, or rebuilds the fused update settings from every registered request;
 * removing the last listener stops updates. Location, status, provider and sub-location callbacks
 * from the service are fanned out to each listener. A timer on a dedicated handler thread is
 * cancelled and re-armed around every delivered location, so if nothing arrives within the
 * shortest request timeout the listeners get an empty location carrying the stored update time and
 * adcode. Static accessors let outside code set the initialized flag, timestamp and adcode and
 * re-run the settings step.
 */
package com.amap.api.col.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.IGnssSatelliteListenerDelegate;
import com.amap.api.location.ISensorListenerDelegate;
import com.amap.location.sdk.api.AutoNaviLocationParam;
import com.amap.location.sdk.api.AutoNaviLocationService;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.autonavi.aps.amapapi.utils.CoreUtil;
import com.autonavi.aps.amapapi.utils.DebugUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class ErrorReporter implements LocationService3 {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile ErrorReporter instance;
    private static final Object LOCK = new Object();

    private Context context;
    private AutoNaviLocationParam param;
    /**
     * While false, addListener calls the service's init instead of startUpdates; it changes only
     * through setInitialized.
     */
    private volatile boolean initialized;
    private long lastUpdateTime;
    private String cachedAdcode;
    /**
     * Copy-on-write so the dispatch loops can run on the service's callback thread while requests
     * are added or removed elsewhere; each loop walks a snapshot and cannot throw
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<LocationRequest> listeners;
    /**
     * Looper thread for notifyHandler; the no-location runnable runs here, not on the caller's
     * thread.
     */
    HandlerThread notifyThread;
    Handler notifyHandler;
    private LocationLogger logImpl;
    private LocationNetwork networkImpl;
    /**
     * True once startFusedLocationUpdates has been called; startUpdates uses it to stop the
     * running session before starting one with new settings, and removeListener clears it.
     */
    private volatile boolean started;

    /**
     * Passed to startFusedLocationUpdates; real fixes reach notifyLocation with a time of 0 and
     * "success" in the adcode slot, unlike the timeout path, which passes the stored values.
     */
    private AmapLocationListener locationListener = new AmapLocationListener() {
        @Override
        public void onLocationChanged(AmapLocation amapLocation) {
            notifyLocation(amapLocation, 0L, "success", "");
        }

        @Override
        public void onStatusChanged(String provider, int status) {
            notifyStatusChanged(provider, status);
        }

        @Override
        public void onProviderEnabled(String provider) {
            notifyProviderEnabled(provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            notifyProviderDisabled(provider);
        }

        @Override
        public void onSubLocationReport(AmapLocation location) {
            notifySubLocation(location);
        }
    };

    private Runnable noLocationRunnable;

    private ErrorReporter(Context context) {
        this.listeners = new CopyOnWriteArrayList<>();
        this.initialized = false;
        this.started = false;
        this.logImpl = null;
        this.networkImpl = null;
        // 超时未收到定位时回调空定位
        this.noLocationRunnable = new Runnable() {
            @Override
            public void run() {
                AmapLocation location = new AmapLocation("NULL", -1, -999);
                // Because notifyLocation re-arms the timer, this empty location repeats once per
                // interval until a real fix arrives or the last listener is removed.
                notifyLocation(location, getLastUpdateTime(), getAdcode(), "");
            }
        };

        // The application context is kept so the long-lived singleton does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        // Must follow the context assignment, since createParam reads this.context for ids, the
        // API key and the logger and network helpers.
        this.param = createParam();
        this.notifyThread = new HandlerThread("NotifyThread");
        notifyThread.start();
        // getLooper on the started HandlerThread waits until its looper exists, so the handler is
        // bound to NotifyThread.
        this.notifyHandler = new Handler(notifyThread.getLooper());
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static ErrorReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ErrorReporter(context);
                }
            }
        }
        return instance;
    }

    /**
     * Duplicate or null requests are not added, but the service is still initialized or
     * reconfigured and the no-location timer is still posted.
     */
    public void addListener(LocationRequest request) {
        if (request != null && !listeners.contains(request)) {
            listeners.add(request);
        }
        if (!initialized) {
            // On this path startUpdates is not called, so fused updates do not begin here; the
            // listener bound to this instance receives the init outcome.
            AutoNaviLocationService.getInstance().init(context, param, new LocationStatusListener(this));
        } else {
            startUpdates();
        }
        // Timer delay is the shortest timeout among the current listeners, capped at 30000 ms by
        // computeInterval.
        notifyHandler.postDelayed(noLocationRunnable, computeInterval());
    }

    public void removeListener(LocationRequest request) {
        // Removing a request that is not registered changes nothing; once the list is empty,
        // updates stop and the timer is cancelled so no empty locations are sent.
        listeners.remove(request);
        if (listeners.isEmpty()) {
            AutoNaviLocationService.getInstance().stopFusedLocationUpdates();
            notifyHandler.removeCallbacks(noLocationRunnable);
            started = false;
        }
    }

    /**
     * The cancel before dispatch and the re-post after it form a watchdog: the timer fires only
     * when no call to this method happens within the interval.
     */
    public void notifyLocation(AmapLocation location, long lastUpdateTime, String adcode, String errorInfo) {
        notifyHandler.removeCallbacks(noLocationRunnable);
        for (LocationRequest request : listeners) {
            if (request != null) {
                request.onLocationChanged(location, lastUpdateTime, adcode, errorInfo);
            }
        }
        // Recomputed on every delivery, so a listener added or removed since the last fix changes
        // the next wait.
        long interval = computeInterval();
        notifyHandler.postDelayed(noLocationRunnable, interval);
    }

    private AutoNaviLocationParam createParam() {
        AutoNaviLocationParam param = new AutoNaviLocationParam();
        param.uuid = WebViewLauncher.getUuid(this.context);
        param.tid = WebViewLauncher.getTid(this.context);
        param.oaid = WebViewLauncher.getOaid(this.context);
        param.license = "YOUR_LICENSE_KEY";
        String apiKey = "";
        try {
            // The key set on AMapLocationClientOption takes precedence; ApiKeys is the fallback
            // when it is empty.
            if (!TextUtils.isEmpty(AMapLocationClientOption.getAPIKEY())) {
                apiKey = AMapLocationClientOption.getAPIKEY();
                DebugUtils.writeCatTag("AutoNaviLocationServiceAdapter",
                        "AMapLocationClientOption.getAPIKEY(): " + apiKey, "d", true);
            } else {
                apiKey = ApiKeys.getKey(this.context);
                try {
                    DebugUtils.writeCatTag("AutoNaviLocationServiceAdapter", "AppInfo.getKey(mContext): " + apiKey, "d", true);
                } catch (Throwable ignored) { }
            }
        } catch (Throwable ignored) { }
        // Any Throwable during key lookup is swallowed, leaving whatever value apiKey held at that
        // point.
        param.appKey = apiKey;
        // 设置日志输出实现类
        this.logImpl = new LocationLogger(this.context);
        param.logImpl = this.logImpl;
        // 设置网络请求实现类
        this.networkImpl = new LocationNetwork(this.context);
        param.networkImpl = this.networkImpl;
        // 不开启云端控制
        param.allowCloudControl = false;
        // 不启动常驻定位服务
        param.resident = false;
        // 设置为Mini服务
        param.mini = true;
        return param;
    }

    /**
     * Pushes merged settings from all listeners to the service: satellite and sensor listeners are
     * installed only when some request needs them, then network options are set, then the fused
     * session is restarted.
     */
    private void startUpdates() {
        if (needSatellite()) {
            SatelliteInfo satelliteInfo = SatelliteInfo.getInstance();
            AutoNaviLocationService.getInstance().setSatelliteListener(satelliteInfo);
        } else {
            AutoNaviLocationService.getInstance().setSatelliteListener(null);
        }
        if (needSensor()) {
            SensorData sensorData = SensorData.getInstance();
            AutoNaviLocationService.getInstance().setSensorListener(sensorData);
        } else {
            AutoNaviLocationService.getInstance().setSensorListener(null);
        }
        AutoNaviLocationService.getInstance().setLocationWithReverseGeo(needReverseGeo());
        // Language 2 selects "en"; 1 and any other value select "zh".
        switch (getLanguageType()) {
            case 2:
                AutoNaviLocationService.getInstance().setLanguage("en");
                break;
            case 1:
            default:
                AutoNaviLocationService.getInstance().setLanguage("zh");
                break;
        }
        NetworkManager networkManager = NetworkManager.getInstance(context);
        long interval = computeInterval();
        boolean netRequest = false;
        // Network requests are enabled when at least one request has request type 1.
        for (LocationRequest request : listeners) {
            if (request != null && request.getRequestType() == 1) {
                netRequest = true;
                break;
            }
        }
        networkManager.setOption(interval, netRequest, getLanguageType());

        if (!listeners.isEmpty()) {
            // An existing session is stopped first so the new accuracy, interval and displacement
            // replace it.
            if (started) {
                AutoNaviLocationService.getInstance().stopFusedLocationUpdates();
            }
            int accuracy = 0;
            AutoNaviLocationService service = AutoNaviLocationService.getInstance();
            // 各请求的模式不一致时使用模式4
            for (LocationRequest request : listeners) {
                if (request != null) {
                    int acc = request.getAccuracyMode();
                    // The first non-null request sets the mode; after that, pairs 1 and 1 stay 1,
                    // pairs 2 and 2 stay 2, and any other pair becomes 4 and stays 4. Example:
                    // modes 2, 2, 1 give 2, then 2, then 4.
                    if (accuracy != 0) {
                        if (accuracy != 1 || acc != 1) {
                            if (accuracy != 2 || acc != 2) {
                                acc = 4;
                            }
                        }
                    }
                    accuracy = acc;
                }
            }
            long updateInterval;
            long minTime = Long.MAX_VALUE;
            for (LocationRequest request : listeners) {
                if (request != null) {
                    minTime = Math.min(minTime, request.getInterval());
                }
            }
            // Smallest requested interval with a 1000 ms floor; for intervals 500 and 2000 the
            // minimum is 500, raised to 1000.
            updateInterval = minTime < 1000L ? 1000L : minTime;
            float minDisplacement = Float.MAX_VALUE;
            for (LocationRequest request : listeners) {
                if (request != null) {
                    minDisplacement = Math.min(minDisplacement, request.getMinDisplacement());
                }
            }
            // A negative minimum displacement is clamped to 0 before it reaches the service.
            if (minDisplacement < 0.0f) {
                minDisplacement = 0.0f;
            }
            service.startFusedLocationUpdates(accuracy, updateInterval, minDisplacement, needSensor(), locationListener);
            started = true;
        }
    }

    /**
     * Shortest request timeout in milliseconds, never above 30000; timeouts 10000 and 60000 give
     * 10000, and an empty list gives 30000.
     */
    private long computeInterval() {
        long interval = 30000L;
        for (LocationRequest request : listeners) {
            if (request != null) {
                interval = Math.min(interval, request.getTimeout());
            }
        }
        return interval;
    }

    /**
     * True as soon as any request asks for reverse geocoding; the two methods below apply the same
     * rule to satellite and sensor data.
     */
    private boolean needReverseGeo() {
        for (LocationRequest request : listeners) {
            if (request != null && request.needReverseGeo()) {
                return true;
            }
        }
        return false;
    }

    private boolean needSatellite() {
        for (LocationRequest request : listeners) {
            if (request != null && request.needSatellite()) {
                return true;
            }
        }
        return false;
    }

    private boolean needSensor() {
        for (LocationRequest request : listeners) {
            if (request != null && request.needSensor()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The last non-null request's language wins, not a majority; with no listeners the result is
     * 1, which maps to "zh".
     */
    private int getLanguageType() {
        int language = 1;
        for (LocationRequest request : listeners) {
            if (request != null) {
                language = request.getLanguage();
            }
        }
        return language;
    }

    /**
     * These fan-out helpers call each non-null listener in list order on the caller's thread.
     */
    private void notifyStatusChanged(String provider, int status) {
        for (LocationRequest request : listeners) {
            if (request != null) {
                request.onStatusChanged(provider, status);
            }
        }
    }

    private void notifyProviderEnabled(String provider) {
        for (LocationRequest request : listeners) {
            if (request != null) {
                request.onProviderEnabled(provider);
            }
        }
    }

    private void notifyProviderDisabled(String provider) {
        for (LocationRequest request : listeners) {
            if (request != null) {
                request.onProviderDisabled(provider);
            }
        }
    }

    private void notifySubLocation(AmapLocation location) {
        for (LocationRequest request : listeners) {
            if (request != null) {
                request.onSubLocationReport(location);
            }
        }
    }

    /**
     * This and the following overrides forward directly to the AutoNaviLocationService singleton
     * without touching the listener list.
     */
    @Override
    public void notifyEventChanged(int eventType, int subEvent, long param1, long param2, String extra) {
        AutoNaviLocationService.getInstance().notifyEventChanged(eventType, subEvent, param1, param2, extra);
    }

    /**
     * Releases the LogManager for the current SDK info; fused updates and the notify thread are
     * left as they are.
     */
    @Override
    public void destroy() {
        logImpl.getClass();
        LogManager.getInstance(CoreUtil.getSDKInfo()).release();
    }

    @Override
    public void sendAdcodeChanged(String adcode) {
        AutoNaviLocationService.getInstance().sendAdcodeChanged(adcode);
    }

    @Override
    public void sendFeedback() {
        AutoNaviLocationService.getInstance().sendFeedback();
    }

    @Override
    public boolean isLocationDim() {
        return AutoNaviLocationService.getInstance().isLocationDim();
    }

    @Override
    public void notifyAppEnterForeBack(boolean isForeBack) {
        AutoNaviLocationService.getInstance().notifyAppEnterForeBack(isForeBack);
    }

    @Override
    public void notifySceneChanged(int scene) {
        AutoNaviLocationService.getInstance().notifySceneChanged(scene);
    }

    /**
     * Sensor and GNSS delegates register with the SensorData and SatelliteInfo singletons, which
     * startUpdates installs on the service only when a request needs them.
     */
    @Override
    public void registerSensorListener(ISensorListenerDelegate listener) {
        SensorData.getInstance().addListener(listener);
    }

    @Override
    public void unregisterSensorListener(ISensorListenerDelegate listener) {
        SensorData.getInstance().removeListener(listener);
    }

    @Override
    public void registerGnssListener(IGnssSatelliteListenerDelegate listener) {
        SatelliteInfo.getInstance().addListener(listener);
    }

    @Override
    public void unregisterGnssListener(IGnssSatelliteListenerDelegate listener) {
        SatelliteInfo.getInstance().removeListener(listener);
    }

    /**
     * Written only by the static setters below; the no-location runnable reports these values.
     */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getAdcode() {
        return cachedAdcode;
    }

    // 内部类访问器方法
    public static void restartUpdates(ErrorReporter instance) {
        // Re-runs startUpdates so the fused session restarts with settings merged from the current
        // listeners.
        instance.startUpdates();
    }

    /**
     * Each setter returns the value it stored so callers can use the assignment inside an
     * expression.
     */
    public static boolean setInitialized(ErrorReporter instance, boolean value) {
        instance.initialized = value;
        return value;
    }

    public static long setLastUpdateTime(ErrorReporter instance, long time) {
        instance.lastUpdateTime = time;
        return time;
    }

    public static String setAdcode(ErrorReporter instance, String adcode) {
        instance.cachedAdcode = adcode;
        return adcode;
    }

    /**
     * Static bridges to the private fan-out helpers, for code outside this class.
     */
    public static void notifyStatusChanged(ErrorReporter instance, String provider, int status) {
        instance.notifyStatusChanged(provider, status);
    }

    public static void notifyProviderEnabled(ErrorReporter instance, String provider) {
        instance.notifyProviderEnabled(provider);
    }

    public static void notifyProviderDisabled(ErrorReporter instance, String provider) {
        instance.notifyProviderDisabled(provider);
    }

    public static void notifySubLocation(ErrorReporter instance, AmapLocation location) {
        instance.notifySubLocation(location);
    }
}
