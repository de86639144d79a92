/*
 * Routes a click on the diagnosis screen to one of five static FullProcessDiagnosisActivity
 * handlers, selected by the kind code fixed at construction.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class DiagnosisClickListener implements View.OnClickListener {
    /**
     * Maps 0 to onToggleAllClick, 1 to onCollapseAllClick, 2 to onSearchClick and 3 to
     * onChangeAddressClick. Any other value, negative ones included, goes to onBackClick.
     */
    public final int kind;
    public final FullProcessDiagnosisActivity activity;

    public DiagnosisClickListener(FullProcessDiagnosisActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        FullProcessDiagnosisActivity activity = this.activity;
        switch (kind) {
            case 0:
                FullProcessDiagnosisActivity.onToggleAllClick(activity, it);
                break;
            case 1:
                FullProcessDiagnosisActivity.onCollapseAllClick(activity, it);
                break;
            case 2:
                FullProcessDiagnosisActivity.onSearchClick(activity, it);
                break;
            case 3:
                FullProcessDiagnosisActivity.onChangeAddressClick(activity, it);
                break;
            default:
                FullProcessDiagnosisActivity.onBackClick(activity, it);
        }
    }
}
