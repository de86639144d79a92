/*
 * Dispatches a view click to one of three AddressSelectActivity static handlers, picked by the
 * action code fixed at construction, and passes each one the stored activity and the clicked view.
 */
package com.pelledor.smartbox.activity;

import android.view.View;

public final class AddressSelectClickListener implements View.OnClickListener {

    public final int action;

    public final AddressSelectActivity activity;

    public AddressSelectClickListener(AddressSelectActivity addressSelectActivity, int i) {
        this.action = i;
        this.activity = addressSelectActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AddressSelectActivity.closeOnBack(this.activity, view);
                break;
            case 1:
                AddressSelectActivity.relocateClick(this.activity, view);
                break;
            // Any code other than 0 or 1, negative ones included, opens city selection.
            default:
                AddressSelectActivity.openCitySelect(this.activity, view);
                break;
        }
    }
}
