/*
 * Binds one skill tile inside a life-service row: the skill name as title, its subtitle text, and
 * its icon loaded by URL through the app's image loader. The constructor is package-private, so
 * only classes in this package, such as the row adapter, can build it.
 */
package com.pelledor.smartbox.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fy.baselibrary.utils.imgload.ImgLoadUtils;
import com.pelledor.smartbox.BaseApp;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.HomeSkillBean;

import java.util.List;

public class HealthHomeLifeServiceItemAdapter extends BaseQuickAdapter<HomeSkillBean.ListBean.SkillsBean, BaseViewHolder> {

    HealthHomeLifeServiceItemAdapter(List<HomeSkillBean.ListBean.SkillsBean> data) {
        super(R.layout.item_health_home_life_service_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSkillBean.ListBean.SkillsBean item) {
        // A null name or title clears that view, so a recycled tile shows no text from an earlier skill.
        if (item.getName() != null) {
            helper.setText(R.id.tv_title, item.getName());
        } else {
            helper.setText(R.id.tv_title, "");
        }
        if (item.getTitle() != null) {
            helper.setText(R.id.tv_context, item.getTitle());
        } else {
            helper.setText(R.id.tv_context, "");
        }
        // The icon is loaded with the application context rather than the row's own context.
        ImgLoadUtils.loadImage(BaseApp.getApplication(), item.getIcon(), (ImageView) helper.getView(R.id.iv_icon));
    }
}
