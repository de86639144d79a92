/*
 * Dialog whose content is filled in by an optional ViewConvertListener. The listener is written to
 * the saved-state Bundle and read back in onCreate under the same "ViewConvertListener" key, so it
 * survives recreation.
 */
package com.pelledor.baselibrary.ui.dialog;

import android.os.Bundle;

import dialogview.ViewHolder;

import listener.ViewConvertListener;

public class NiceDialog extends CommonDialog {
    public ViewConvertListener viewConvertListener;

    @Override
    public final int getLayoutId() {
        return layoutId;
    }

    @Override
    public final void convertView(ViewHolder holder, CommonDialog dialog) {
        // With no listener set, convertView changes nothing.
        ViewConvertListener listener = viewConvertListener;
        if (listener != null) {
            listener.convertView(holder, dialog);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.viewConvertListener = savedInstanceState.getParcelable("ViewConvertListener");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putParcelable requires the listener to be Parcelable, and this key must match the one
        // read in onCreate.
        outState.putParcelable("ViewConvertListener", this.viewConvertListener);
    }
}
