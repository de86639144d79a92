/*
 * Routes a click on the serviced people list screen to ServicedPeopleListActivity: kind 0 calls
 * the back handler and any other kind calls the add-person handler.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class ServicedPeopleClickListener implements View.OnClickListener {
    /**
     * Only 0 is treated specially; 1, -1 and every other value all mean add person.
     */
    public final int kind;
    public final ServicedPeopleListActivity activity;

    public ServicedPeopleClickListener(ServicedPeopleListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        ServicedPeopleListActivity activity = this.activity;
        switch (kind) {
            case 0:
                ServicedPeopleListActivity.onBackClick(activity, it);
                break;
            default:
                ServicedPeopleListActivity.onAddPersonClick(activity, it);
        }
    }
}
