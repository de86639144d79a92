/*
 * Delivers a permission or activity result to FullProcessDiagnosisActivity, choosing the handler
 * by kind. Kind 0 casts the output to a Map for the location permission result, and any other kind
 * casts it to an ActivityResult for the address selection result.
 */
package com.pelledor.smartbox.activity;

import result.ActivityResult;
import result.ResultCallback;

import java.util.Map;

public final class DiagnosisCallback implements ResultCallback {
    public final int kind;
    public final FullProcessDiagnosisActivity activity;

    public DiagnosisCallback(FullProcessDiagnosisActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object output) {
        int kind = this.kind;
        FullProcessDiagnosisActivity activity = this.activity;
        switch (kind) {
            case 0:
                FullProcessDiagnosisActivity.onLocationPermissionResult(activity, (Map) output);
                break;
            default:
                FullProcessDiagnosisActivity.onAddressSelectResult(activity, (ActivityResult) output);
        }
    }
}
