/*
 * Routes a tap on one of HealthFragment's entries to the matching static handler, picked by the
 * index fixed when the listener is built.
 */
package com.pelledor.smartbox.fragment;

import android.view.View;

public final class HealthClickListener implements View.OnClickListener {
    public final int index;
    public final HealthFragment fragment;

    public HealthClickListener(HealthFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                HealthFragment.onHomeVisitClick(fragment, view);
                break;
            case 1:
                HealthFragment.onPhysicianVisitClick(fragment, view);
                break;
            case 2:
                HealthFragment.onFamilyClick(fragment, view);
                break;
            // Index 3, and any value outside 0 to 2, opens the add-device flow.
            default:
                HealthFragment.onAddDeviceClick(fragment, view);
                break;
        }
    }
}
