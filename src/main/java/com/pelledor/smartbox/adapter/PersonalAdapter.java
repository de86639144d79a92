/*
 * Binds user entries for the personal center list: round avatar, nickname or a not-set
 * placeholder, and the phone number handed to Utils.HintPhone with its TextView.
 */
package com.pelledor.smartbox.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fy.baselibrary.utils.imgload.ImgLoadUtils;
import com.pelledor.smartbox.BaseApp;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.AddRessListBean;
import com.pelledor.smartbox.utils.Utils;

import java.util.List;

/**
 * 个人中心用户列表的适配器
 **/
public class PersonalAdapter extends BaseQuickAdapter<AddRessListBean, BaseViewHolder> {

    public PersonalAdapter(List<AddRessListBean> data) {
        super(R.layout.item_personal, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddRessListBean item) {
        // Images load with the application context rather than the adapter's.
        ImgLoadUtils.loadCircleImage(BaseApp.getApplication(), item.getCoverImg(), (ImageView) holder.getView(R.id.iv_user_name));
        // TextUtils.isEmpty treats both a null and an empty nickname as not set.
        if (TextUtils.isEmpty(item.getNickName())) {
            holder.setText(R.id.tv_name, R.string.is_not_set);
        } else {
            holder.setText(R.id.tv_name, item.getNickName());
        }
        Utils.HintPhone(item.getPhone(), (TextView) holder.getView(R.id.tv_phone));
    }
}
