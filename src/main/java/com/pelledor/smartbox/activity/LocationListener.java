/*
 * Passes a location update to AddressSelectActivity for action type 0, or to
 * FullProcessDiagnosisActivity for any other type. Both handlers are static methods that take the
 * activity stored here.
 */
package com.pelledor.smartbox.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity;

public final class LocationListener implements AMapLocationListener {
    public final int actionType;
    public final BaseKotlinActivity activity;

    public LocationListener(BaseKotlinActivity fullProcessDiagnosisActivity, int i) {
        this.actionType = i;
        this.activity = fullProcessDiagnosisActivity;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        switch (this.actionType) {
            case 0:
                // The activity is held by its base type, so this cast fails unless type 0
                // instances were built with an AddressSelectActivity.
                AddressSelectActivity.onLocationResult((AddressSelectActivity) this.activity, aMapLocation);
                return;
            default:
                // The same holds here: the stored activity must be a FullProcessDiagnosisActivity.
                FullProcessDiagnosisActivity.onLocationResult((FullProcessDiagnosisActivity) this.activity, aMapLocation);
                return;
        }
    }
}
