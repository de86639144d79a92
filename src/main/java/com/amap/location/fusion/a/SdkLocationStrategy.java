/*
 * Supplies the fixed and state-dependent settings that a location engine reads through
 * ConfirmDeleteListener: which sources are on, refresh times, cache limits and how often to force
 * an online request. Callers push state in through the setters (navigating, indoor, sensor,
 * motion, low power, Wi-Fi scan, orientation), and the getters combine those flags each time they
 * are read. The two cloud configs are read only in the constructor, so later cloud changes reach
 * only new instances.
 */
package com.amap.location.fusion.a;

import com.amap.location.networklocator.ConfirmDeleteListener;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;

import org.json.JSONObject;

public class SdkLocationStrategy implements ConfirmDeleteListener {

    private boolean sensorEnabled;
    private boolean motionDetected;
    private boolean lowPowerMode;
    private boolean wifiScanEnabled;
    private boolean oriAllowed;
    private int cellFreshTime;
    private boolean navigating;
    private boolean indoor;
    private boolean reservedFlag;
    private int naviInterval;
    private int normalInterval;
    private boolean oriEnable;

    public SdkLocationStrategy(boolean oriEnable) {
        sensorEnabled = true;
        motionDetected = false;
        lowPowerMode = false;
        wifiScanEnabled = true;
        oriAllowed = true;
        cellFreshTime = 10 * 1000;
        navigating = false;
        indoor = false;
        reservedFlag = false;
        naviInterval = 5 * 1000;
        normalInterval = 20 * 1000;
        this.oriEnable = oriEnable;
        // Keys onNavi and noNavi of the forceOnline cloud config override the 5,000 and 20,000
        // defaults just set; optInt keeps the default for any missing key.
        loadNaviIntervals(AmapCloudManager.getInstance().getCloud("forceOnline", new JSONObject()));
        // cellFresh from the sdkLocationStrategy config replaces the 10,000 default the same way,
        // so this has to run after that default is assigned.
        cellFreshTime = AmapCloudManager.getInstance().getCloud("sdkLocationStrategy", new JSONObject()).optInt("cellFresh", cellFreshTime);
    }

    @Override
    public void setOriAllowed(boolean enable) {
        oriAllowed = enable;
    }

    public void setNavigating(boolean b) {
        navigating = b;
    }

    @Override
    public boolean isCellEnabled() {
        return true;
    }

    @Override
    public int getCellFreshTime() {
        return cellFreshTime;
    }

    @Override
    public int getWifiFreshTime() {
        return 1500;
    }

    public void setIndoor(boolean b) {
        indoor = b;
        ALLog.i("SdkLocationStrategy", "updateIndoorStatus:" + b);
    }

    @Override
    public boolean isTargetProductForCollect() {
        // True only for product ids 2 and 7 from HeaderConfig; the upload check below uses the
        // same test.
        return HeaderConfig.getProductId() == 2 || HeaderConfig.getProductId() == 7;
    }

    @Override
    public boolean isTargetProductForUpload() {
        return HeaderConfig.getProductId() == 2 || HeaderConfig.getProductId() == 7;
    }

    public void setSensorEnabled(boolean b) {
        sensorEnabled = b;
    }

    @Override
    public boolean isOriEnabled() {
        // Orientation needs both the runtime flag and the constructor flag, and is off during
        // navigation; for example oriEnable true, oriAllowed true and navigating true gives false.
        return oriAllowed && !navigating && oriEnable;
    }

    @Override
    public boolean isSensorActive() {
        // Sensors count as active only when enabled and not navigating.
        return sensorEnabled && !navigating;
    }

    public void setWifiScanEnabled(boolean b) {
        wifiScanEnabled = b;
    }

    public void setMotionDetected(boolean b) {
        motionDetected = b;
    }

    public void setLowPowerMode(boolean b) {
        lowPowerMode = b;
    }

    @Override
    public boolean isWifiEnabled() {
        return true;
    }

    @Override
    public boolean isMotionDetected() {
        return motionDetected;
    }

    private void loadNaviIntervals(JSONObject config) {
        try {
            naviInterval = config.optInt("onNavi", naviInterval);
            normalInterval = config.optInt("noNavi", normalInterval);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isOfflineEnabled() {
        return true;
    }

    @Override
    public boolean isOnlineEnabled() {
        return true;
    }

    @Override
    public long getMinInterval() {
        return 3 * 1000;
    }

    @Override
    public long getMaxInterval() {
        return Long.MAX_VALUE;
    }

    @Override
    public long getForceOnlineInterval() {
        // Navigation or indoor status picks the onNavi interval, otherwise noNavi; with the
        // defaults that is 5,000 versus 20,000.
        return navigating || indoor ? naviInterval : normalInterval;
    }

    @Override
    public long getRequestTimeout() {
        return 20 * 1000;
    }

    @Override
    public long getCacheTimeout() {
        return 12 * 1000;
    }

    @Override
    public int getMaxCacheCount() {
        return 360;
    }

    @Override
    public int getCacheExpireTime() {
        // Evaluates to 36,000,000, which is ten hours if read as milliseconds like the other times
        // here.
        return 10 * 60 * 1000 * 60;
    }

    @Override
    public double getAccuracyFactor() {
        // The factor is 1 while navigating and 0.618 otherwise, and it changes as soon as
        // setNavigating is called.
        return navigating ? 1 : 0.618;
    }

    @Override
    public boolean isWifiScanEnabled() {
        return wifiScanEnabled;
    }

    @Override
    public boolean isLowPowerMode() {
        return lowPowerMode;
    }
}
