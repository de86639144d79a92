/*
 * Binds each address-list entry to a row. The row shows an admin badge only when the entry's admin
 * flag is nonzero, the nickname or a placeholder, and a circular cover image. The video icon is a
 * child-click target that the host screen receives through the adapter's child-click listener.
 * When the locally stored "admin" value is 1, the row also shows a permission panel stating
 * whether monitoring and health messages are on for that entry.
 */
package com.pelledor.smartbox.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fy.baselibrary.utils.KVUtil;
import com.fy.baselibrary.utils.imgload.ImgLoadUtils;
import com.pelledor.smartbox.BaseApp;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.AddRessListBean;

import java.util.List;

public class AddressListAdapter extends BaseQuickAdapter<AddRessListBean, BaseViewHolder> {

    public AddressListAdapter(List<AddRessListBean> list) {
        super(R.layout.item_address_list1, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddRessListBean item) {

        int admin = item.getAdmin();

        // The badge is set in both branches because rows are recycled, and a badge left visible
        // from an earlier admin entry would otherwise stay on screen.
        TextView textView = helper.getView(R.id.tv_admin);
        if (admin == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getNickName())) {
            helper.setText(R.id.tv_name, "未设置");
        } else {
            helper.setText(R.id.tv_name, item.getNickName());
        }
        helper.addOnClickListener(R.id.iv_video);

        // This reads the current user's stored role, not the entry's, so every row gets the same
        // decision about the panel.
        if (KVUtil.getKVSaveInt("admin") == 1) {
            helper.setVisible(R.id.ll_per, true);
            int aInt = item.getMonitor();
            int msgflag = item.getMsgflag();
            helper.setText(R.id.tv_monitor_status, aInt == 1
                    ? mContext.getResources().getString(R.string.permission_is_on)
                    : mContext.getResources().getString(R.string.permission_is_off));
            helper.setText(R.id.tv_health_status, msgflag == 1
                    ? mContext.getResources().getString(R.string.permission_is_on)
                    : mContext.getResources().getString(R.string.permission_is_off));
        }

        ImgLoadUtils.loadCircleImage(BaseApp.getApplication(), item.getCoverImg(), (ImageView) helper.getView(R.id.iv_user_name));
    }

}
