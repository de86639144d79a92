/*
 * Receives input-tip results from the AMap Inputtips service and hands them to
 * AddressSelectActivity's result handler, together with the keyword, city and action code captured
 * at construction.
 */
package com.pelledor.smartbox.activity;

import com.amap.api.services.help.Inputtips;

import java.util.List;

public final class InputTipsCallback implements Inputtips.InputtipsListener {

    public final int action;

    public final AddressSelectActivity activity;

    public final String keyword;
    public final String city;

    public InputTipsCallback(AddressSelectActivity addressSelectActivity, String keyword, String city, int i) {
        this.action = i;
        this.activity = addressSelectActivity;
        this.keyword = keyword;
        this.city = city;
    }

    @Override
    public final void onGetInputtips(List list, int i) {
        // The action code is passed along rather than switched on, so the handler decides its
        // meaning.
        AddressSelectActivity.onInputTipsResult(this.action, this.activity, this.keyword, this.city, list, i);
    }
}
