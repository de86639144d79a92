/*
 * Date-set callback shared by two screens: type 0 sends the picked date to AddLifeRemindActivity,
 * and any other type sends it to SettingActivity's birthday handler, with the stored activity cast
 * to match.
 */
package com.pelledor.smartbox.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.pelledor.baselibrary.mvvmbase.BaseLoadingActivity;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final BaseLoadingActivity activity;
    public final int type;

    public DatePickerListener(BaseLoadingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Month is passed on exactly as DatePicker reports it, which counts from 0 for January.
        switch (this.type) {
            case 0:
                AddLifeRemindActivity.onDateSet((AddLifeRemindActivity) this.activity, datePicker, year, month, dayOfMonth);
                return;
            default:
                SettingActivity.onBirthdaySet((SettingActivity) this.activity, datePicker, year, month, dayOfMonth);
                return;
        }
    }
}
