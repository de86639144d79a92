/*
 * All five history callbacks go through onHistory, which serializes the bean once with
 * WatchBleManager.gson, uploads that full JSON, and forwards the reduced JSON of the newest
 * records to the current session callback. Real-time steps must pass SmartBleSyncManager's
 * acceptance check. They are then stored in its static latest-values and dispatched as step JSON
 * stamped with the time they arrived.
 */
package watch;

import com.brirolor.blelib.bean.BloodOxygenBean;
import com.brirolor.blelib.bean.BloodPressureBean;
import com.brirolor.blelib.bean.DayStepBean;
import com.brirolor.blelib.bean.HeartRateBean;
import com.brirolor.blelib.bean.SleepCwmBean;
import com.brirolor.blelib.listener.OnDataChangeListener;
import com.pelledor.smartbox.bluetooth.BleSessionCallback;
import com.pelledor.smartbox.bluetooth.SmartBleSyncManager;
import com.pelledor.smartbox.bluetooth.WatchBleManager;
import com.pelledor.smartbox.bluetooth.WatchConnectCallback;

/**
 * Data listener of the watch (registered once in WatchBleManager.initSdk): history data is
 * uploaded whole and its newest records go to the dashboard session; real-time steps go to the
 * dashboard as step JSON.
 */
public final class AddressSelectCompanion implements OnDataChangeListener {

    @Override
    public void onHRChange(HeartRateBean bean) {
        onHistory(bean);
    }

    @Override
    public void onBPChange(BloodPressureBean bean) {
        onHistory(bean);
    }

    @Override
    public void onBOChange(BloodOxygenBean bean) {
        onHistory(bean);
    }

    @Override
    public void onDayStepChange(DayStepBean bean) {
        onHistory(bean);
    }

    @Override
    public void sleepCwmDataResult(SleepCwmBean bean) {
        onHistory(bean);
    }

    @Override
    public void onRealTimeStepChange(int step, int distance, int calorie) {
        SmartBleSyncManager manager = SmartBleSyncManager.INSTANCE;
        // Readings that would make the count fall are dropped.
        if (!manager.acceptWatchStep(step)) {
            return;
        }
        // One timestamp serves both latestWatchStepAt and the dispatched JSON, so the two agree.
        long now = System.currentTimeMillis();
        SmartBleSyncManager.latestWatchStep = step;
        SmartBleSyncManager.latestWatchDistance = distance;
        SmartBleSyncManager.latestWatchCalorie = calorie;
        SmartBleSyncManager.latestWatchStepAt = now;
        manager.dispatchDashboardData(manager.buildStepJson(step, distance, calorie, now));
    }

    private void onHistory(Object bean) {
        String json = WatchBleManager.gson.toJson(bean);
        WatchBleManager.uploadFullHistory(json);
        // The upload above happens even when this reduction yields null and nothing reaches the
        // dashboard.
        String latest = WatchBleManager.reduceHistoryJson(json);
        BleSessionCallback callback = WatchBleManager.callback;
        // The instanceof test is also false for a null callback, so without a WatchConnectCallback
        // session the reduced data is dropped.
        if (latest != null && callback instanceof WatchConnectCallback) {
            ((WatchConnectCallback) callback).onRealtimeHistory(latest);
        }
    }
}
