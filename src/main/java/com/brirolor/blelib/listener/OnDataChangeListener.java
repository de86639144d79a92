/*
 * Callbacks for parsed watch data. Each day-based change arrives as one bean holding a date and
 * its list of readings.
 */
package com.brirolor.blelib.listener;

import com.brirolor.blelib.bean.BloodOxygenBean;
import com.brirolor.blelib.bean.BloodPressureBean;
import com.brirolor.blelib.bean.DayStepBean;
import com.brirolor.blelib.bean.HeartRateBean;
import com.brirolor.blelib.bean.SleepCwmBean;

/** Health and sport data parsed from the watch. */
public interface OnDataChangeListener {
    void onHRChange(HeartRateBean bean);

    void onBPChange(BloodPressureBean bean);

    void onBOChange(BloodOxygenBean bean);

    /**
     * Real-time steps come instead as three bare ints with no date.
     */
    void onRealTimeStepChange(int step, int distance, int calorie);

    void onDayStepChange(DayStepBean bean);

    void sleepCwmDataResult(SleepCwmBean bean);
}
