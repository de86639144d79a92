/*
 * Builds a right-side invitation dialog that shows InvitModelBean items in a three-column grid,
 * lets the user toggle items, and reports the chosen names through OnClickListener. The list
 * passed in is kept by reference, and the select flags are set on those same beans, so the caller
 * sees the toggled state after the dialog closes. create() returns the dialog without showing it;
 * the caller must call show().
 */
package com.pelledor.smartbox.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fy.baselibrary.utils.DpUtils;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.adapter.InvitAdapter;
import com.pelledor.smartbox.bean.InvitModelBean;

import java.util.ArrayList;
import java.util.List;

public class InvitHelp {
    private Context context;
    /**
     * Must be non-null before create(), because both the adapter and the confirm loop read it; the
     * one-argument constructor leaves it null.
     */
    private List<InvitModelBean> invitData;
    private OnClickListener onClickListener;
    private InvitAdapter invitAdapter;

    public InvitHelp(Context context) {
        this.context = context;
    }

    /**
     * @param context 上下文
     */
    public InvitHelp(Context context, List<InvitModelBean> invitData, OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        this.invitData = invitData;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public AlertDialog create() {
        // 创建dialog
        final AlertDialog alertDialog = new AlertDialog.Builder(context
                , R.style.InvitDialogAnim).create();

        // 设置内容 inflate一个布局文件
        View view = View.inflate(context, R.layout.layout_invit, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // The adapter is built on the same list, so a click position indexes invitData directly.
        invitAdapter = new InvitAdapter(R.layout.layout_invit_item, invitData);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(invitAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                InvitModelBean invitBean = invitData.get(position);
                // Items whose getSate() is "1" cannot be toggled; any other value, including null,
                // flips isSelect.
                if (!TextUtils.equals(invitBean.getSate(), "1")) {
                    invitBean.setSelect(!invitBean.isSelect());
                    // Rebinds every row so the changed item shows its new state.
                    invitAdapter.notifyDataSetChanged();
                }
            }
        });
        view.findViewById(R.id.text_invit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() also dismisses the dialog, so the dismiss listener fires and
                // onCancelClick is called after a confirm as well.
                alertDialog.cancel();
                List<String> isSelect = new ArrayList<>();
                for (InvitModelBean bean : invitData) {
                    if (bean.isSelect()) {
                        isSelect.add(bean.getName());
                    }
                }
                if (onClickListener != null) {
                    // Names are passed in list order; with nothing selected the array is empty,
                    // not null.
                    onClickListener.onConfirmClick(alertDialog, isSelect.toArray(new String[isSelect.size()]));
                }
            }
        });
        // Runs on every dismissal: back press, outside tap, or the confirm button's cancel().
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onClickListener != null) {
                    onClickListener.onCancelClick(alertDialog);
                }
            }
        });
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.RIGHT);
        //设置dialog大小固定大小
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixes the panel at 200dp wide and full screen height, pinned to the right edge with no
        // offset or margin.
        params.width = DpUtils.dp2px(context, 200f);
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.RIGHT;
        params.x = 0;
        params.y = 0;
        params.horizontalMargin = 0f;
        params.verticalMargin = 0f;
        View decorView = window.getDecorView();
        // Clearing the decor padding and setting the minimum height to the display height lets the
        // layout fill the window from top to bottom.
        decorView.setPadding(0, 0, 0, 0);
        decorView.setMinimumHeight(context.getResources().getDisplayMetrics().heightPixels);
        window.setAttributes(params);
        // MATCH_PARENT on the content view so it fills the 200dp panel.
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        alertDialog.setView(view);
        return alertDialog;
    }

    public interface OnClickListener {
        void onConfirmClick(AlertDialog dialog, String[] isSelect);

        void onCancelClick(AlertDialog dialog);
    }
}
