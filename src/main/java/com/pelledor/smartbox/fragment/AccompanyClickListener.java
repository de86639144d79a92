/*
 * Turns a tap on one of the accompany screen's entries into a call to the matching static handler
 * on AccompanyFragment, passing the fragment and the tapped view through. Each instance is built
 * with a fixed index, so one class serves every entry and the switch picks the handler at click
 * time.
 */
package com.pelledor.smartbox.fragment;

import android.view.View;

public final class AccompanyClickListener implements View.OnClickListener {
    public final int index;
    public final AccompanyFragment fragment;

    public AccompanyClickListener(AccompanyFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                AccompanyFragment.onDiagnosis100Click(fragment, view);
                break;
            case 1:
                AccompanyFragment.onDiagnosis200Click(fragment, view);
                break;
            case 2:
                AccompanyFragment.onDiagnosis300Click(fragment, view);
                break;
            case 3:
                AccompanyFragment.onGreenAccessClick(fragment, view);
                break;
            case 4:
                AccompanyFragment.onSmartRingClick(fragment, view);
                break;
            case 5:
                AccompanyFragment.onBluetoothRingClick(fragment, view);
                break;
            case 6:
                AccompanyFragment.onCallServiceClick(fragment, view);
                break;
            // Any index outside 0 to 6, negative values included, falls through to the mall
            // handler.
            default:
                AccompanyFragment.onMallClick(fragment, view);
                break;
        }
    }
}
