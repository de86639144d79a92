/*
 * Fills a CommonDialog's content view with the need-Wi-Fi text and with confirm and cancel
 * buttons, all on a rounded background.
 */
package com.pelledor.smartbox.activity;

import android.graphics.drawable.GradientDrawable;

import com.pelledor.baselibrary.ui.dialog.CommonDialog;
import com.pelledor.smartbox.R;

import dialogaction.DialogActionListener;
import dialogconvert.ViewConvertListener;
import dialogholder.ViewHolder;
import drawables.HttpClientHolder;

public final class NeedWifiDialogBinder extends ViewConvertListener {
    @Override
    public final void bindContent(ViewHolder holder, CommonDialog dialog) {
        HttpClientHolder drawableBuilder = new HttpClientHolder(1);
        // The builder is prepared and applied before its drawable is read; the cast expects a
        // GradientDrawable, which gets 24-pixel corners.
        drawableBuilder.prepare();
        drawableBuilder.apply();
        ((GradientDrawable) drawableBuilder.drawable).setCornerRadius(24.0f);
        holder.getView(R.id.user_layout).setBackground((GradientDrawable) drawableBuilder.drawable);
        holder.setText(R.id.tv_user_context, R.string.need_wifi);
        holder.setText(R.id.tv_confirm, R.string.ok);
        // Confirm and cancel share DialogActionListener and are told apart by codes 1 and 2, with
        // the dialog passed to each.
        holder.setOnClick(R.id.tv_confirm, new DialogActionListener(dialog, 1));
        holder.setText(R.id.tv_cancel, R.string.cancel);
        holder.setOnClick(R.id.tv_cancel, new DialogActionListener(dialog, 2));
    }
}
