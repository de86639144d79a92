/*
 * Forwards an IME editor action from a search field to the matching activity's search handler and
 * returns that handler's result. Code 0 goes to AddressSelectActivity, 1 to CitySelectActivity,
 * and any other code to ServiceHospitalSelectActivity.
 */
package com.pelledor.smartbox.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final int action;

    public final BaseKotlinActivity activity;

    public EditorActionListener(BaseKotlinActivity baseKotlinActivity, int i) {
        this.action = i;
        this.activity = baseKotlinActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The boolean tells TextView whether the action was consumed, and true stops the default
        // IME handling.
        switch (this.action) {
            case 0:
                return AddressSelectActivity.onSearchEditorAction((AddressSelectActivity) this.activity, textView, i, keyEvent);
            case 1:
                return CitySelectActivity.onSearchEditorAction((CitySelectActivity) this.activity, textView, i, keyEvent);
            default:
                return ServiceHospitalSelectActivity.onSearchEditorAction((ServiceHospitalSelectActivity) this.activity, textView, i, keyEvent);
        }
    }
}
