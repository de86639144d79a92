/*
 * Shows a rounded, white, outlined dialog telling the user that an account is not bound, with a
 * confirm button and a cancel button. NiceDialog builds the dialog from R.layout.dialog_user, and
 * its convertView callback fills the text and click handlers once the layout is inflated. Confirm
 * opens AccountBindActivity with the extra "type" set to "jd". Both buttons dismiss the dialog
 * and, when needFinish is true, also finish the calling activity.
 */
package com.pelledor.smartbox.utils;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.base.dialog.CommonDialog;
import com.fy.baselibrary.base.dialog.DialogConvertListener;
import com.fy.baselibrary.base.dialog.NiceDialog;
import com.fy.baselibrary.utils.drawable.ShapeBuilder;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.ui.activity.iot.AccountBindActivity;

public class AccountUtil {

    /**
     * The caller must be an AppCompatActivity because the dialog is shown through its support
     * fragment manager. needFinish lets a screen that is useless without the binding close itself
     * whichever button is pressed.
     */
    public static void jdNotBind(AppCompatActivity activity, boolean needFinish) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_user)          // 设置dialog布局文件
                .setDialogConvertListener(new DialogConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, CommonDialog dialog) {
                        ShapeBuilder.create()
                                .solid(R.color.white)   //内部填充颜色
                                .stroke(2,R.color.stroke)    //描边颜色和宽度
                                .radius(24)         //所有角的圆角半径
                                .setBackBg(holder.getView(R.id.user_layout));

                        holder.setText(R.id.tv_user_context,R.string.not_bind_jd_account);
                        holder.setText(R.id.tv_confirm,R.string.toBind);
                        holder.setOnClickListener(R.id.tv_confirm, v1 -> {
                            // The bind screen is started before the caller is finished, so the new
                            // activity is launched from a context that is still alive.
                            Intent intent = new Intent(activity, AccountBindActivity.class);
                            intent.putExtra("type","jd");
                            activity.startActivity(intent);
                            dialog.dismiss(false);
                            if (needFinish) {
                                activity.finish();
                            }
                        });
                        holder.setText(R.id.tv_cancel,R.string.cancel);
                        // Cancel repeats the dismiss-and-finish steps of confirm, without opening
                        // the bind screen.
                        holder.setOnClickListener(R.id.tv_cancel,v -> {
                            dialog.dismiss(false);
                            if (needFinish) {
                                activity.finish();
                            }
                        });
                    }
                })
                .setHide(true)
                .setWidthPercent(80)
                .show(activity.getSupportFragmentManager());
    }
}
