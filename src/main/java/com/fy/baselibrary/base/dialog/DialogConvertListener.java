/*
 * Abstract callback that CommonDialog calls with a ViewHolder over the inflated layout and the
 * dialog itself; convert forwards the call to the subclass's convertView. It implements Parcelable
 * with an empty parcel form, so none of a subclass's state is written.
 */
package com.fy.baselibrary.base.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.fy.baselibrary.base.ViewHolder;

/**
 * Fills a NiceDialog's views once its layout is inflated. Parcelable so the dialog can keep it in
 * its saved state.
 */
public abstract class DialogConvertListener implements Parcelable {

    protected abstract void convertView(ViewHolder holder, CommonDialog dialog);

    public void convert(ViewHolder holder, CommonDialog dialog) {
        convertView(holder, dialog);
    }

    public DialogConvertListener() {
    }

    protected DialogConvertListener(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * A listener read back from a parcel is an anonymous subclass whose convertView does nothing.
     */
    public static final Parcelable.Creator<DialogConvertListener> CREATOR = new Parcelable.Creator<DialogConvertListener>() {
        @Override
        public DialogConvertListener createFromParcel(Parcel source) {
            return new DialogConvertListener(source) {
                @Override
                protected void convertView(ViewHolder holder, CommonDialog dialog) {
                }
            };
        }

        @Override
        public DialogConvertListener[] newArray(int size) {
            return new DialogConvertListener[size];
        }
    };
}
