// Stand-in for the NiceDialog library's `listener.ViewConvertListener` (not served): the callback
// that fills a dialog's views; Parcelable so NiceDialog can keep it across recreation.
package listener;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelledor.baselibrary.ui.dialog.CommonDialog;

import dialogview.ViewHolder;

public abstract class ViewConvertListener implements Parcelable {
    public abstract void convertView(ViewHolder holder, CommonDialog dialog);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<ViewConvertListener> CREATOR = new Parcelable.Creator<ViewConvertListener>() {
        @Override
        public ViewConvertListener createFromParcel(Parcel source) {
            return new ViewConvertListener() {
                @Override
                public void convertView(ViewHolder holder, CommonDialog dialog) {
                }
            };
        }

        @Override
        public ViewConvertListener[] newArray(int size) {
            return new ViewConvertListener[size];
        }
    };
}
