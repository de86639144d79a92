/*
 * Fills the confirmation dialog shown before the admin role goes to another user. It styles the
 * user card, shows a message built from the chosen user's nickname, and wires the two buttons.
 * Confirm calls the activity's transfer request with the stored uid, while cancel only closes the
 * dialog.
 */
package com.pelledor.smartbox.ui.activity;

import android.text.TextUtils;

import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.base.dialog.CommonDialog;
import com.fy.baselibrary.base.dialog.DialogConvertListener;
import com.fy.baselibrary.utils.ResUtils;
import com.fy.baselibrary.utils.drawable.ShapeBuilder;
import com.pelledor.smartbox.R;

class ReplaceAdminActivity$1 extends DialogConvertListener {
    final ReplaceAdminActivity activity;
    private final String uid;

    ReplaceAdminActivity$1(ReplaceAdminActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    protected void convertView(ViewHolder holder, CommonDialog dialog) {
        ShapeBuilder.create().solid(R.color.white)
                .stroke(2, R.color.stroke).radius(24.0F)
                .setBackBg(holder.getView(R.id.user_layout));
        // The nickname is read from the activity when the dialog renders, so onClick must set
        // mNickName before showing it; a null or empty name falls back to the fixed "未设置" text.
        holder.setText(R.id.tv_user_context, ResUtils.getReplaceStr(R.string
                .admin_transfer_del, TextUtils.isEmpty(activity.mNickName) ? "未设置" : activity.mNickName));
        holder.setText(R.id.tv_confirm, R.string.ok);
        holder.setOnClickListener(R.id.tv_confirm, v -> {
            activity.GetUpdateFamilyAdmin(uid);
            dialog.dismiss(false);
        });
        holder.setText(R.id.tv_cancel, R.string.cancel);
        holder.setOnClickListener(R.id.tv_cancel, v -> dialog.dismiss(false));

    }
}
