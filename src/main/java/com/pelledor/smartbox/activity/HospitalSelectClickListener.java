/*
 * Routes clicks on the hospital selection screen by an integer code: 0 runs the back handler and
 * any other code runs the search handler, each receiving the clicked view.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class HospitalSelectClickListener implements View.OnClickListener {
    public final int action;
    public final ServiceHospitalSelectActivity activity;

    public HospitalSelectClickListener(ServiceHospitalSelectActivity serviceHospitalSelectActivity, int action) {
        this.action = action;
        this.activity = serviceHospitalSelectActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ServiceHospitalSelectActivity serviceHospitalSelectActivity = this.activity;
        switch (action) {
            case 0:
                ServiceHospitalSelectActivity.onBackClick(serviceHospitalSelectActivity, view);
                return;
            // Every code other than 0 triggers the search.
            default:
                ServiceHospitalSelectActivity.onSearchClick(serviceHospitalSelectActivity, view);
                return;
        }
    }
}
