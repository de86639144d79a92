/*
 * Supplies the loading dialog used by request observers. init stores a caller object, and
 * setDialogMsg lazily builds a NiceDialog showing an animated indicator and a hint.
 */
package com.pelledor.smartbox.request;

import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.base.dialog.CommonDialog;
import com.fy.baselibrary.base.dialog.DialogConvertListener;
import com.fy.baselibrary.base.dialog.NiceDialog;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.ui.wigth.loadview.AVLoadingIndicatorView;

public class NetDialog extends IProgressDialog {

    @Override
    public IProgressDialog init(Object obj) {
        this.obj = obj;
        return this;
    }

    @Override
    public IProgressDialog setDialogMsg(int msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (dialog == null) {
            // The dialog is only built here, at 50 percent width; this code does not show it.
            dialog = NiceDialog.init()
                    .setLayoutId(R.layout.state_dialog_loading)
                    .setDialogConvertListener(new DialogConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, CommonDialog dialog) {
                            AVLoadingIndicatorView progressBar = ((AVLoadingIndicatorView) holder.getView(R.id.aviv));
                            progressBar.show();
                            // msg is a string resource id. It is applied to txtLoadHint when the
                            // dialog's view is converted, not at construction.
                            holder.setText(R.id.txtLoadHint, msg);
                        }
                    })
                    .setWidthPercent(50);
        }
        return this;
    }
}
