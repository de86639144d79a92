/*
 * Fills one health-archive card per entry with a circular avatar, name, birthday, and height and
 * weight with units appended. It then shows four health readings taken from the entry's nested
 * health data. Each reading falls back to a fixed placeholder when its value is empty, and all
 * four fall back when the nested data is absent.
 */
package com.pelledor.smartbox.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fy.baselibrary.utils.imgload.ImgLoadUtils;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.HealthArchivesBean;

import java.util.List;

public class HealthArchivesAdapter extends BaseQuickAdapter<HealthArchivesBean.ListBean, BaseViewHolder> {


    public HealthArchivesAdapter(List<HealthArchivesBean.ListBean> data) {
        super(R.layout.item_health_archives, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthArchivesBean.ListBean item) {

        ImgLoadUtils.loadCircleImage(mContext, item.getIconUrl(), (ImageView) helper.getView(R.id.iv_icon));
        // setText returns the holder, so the calls chain. Height and weight are concatenated as
        // they are, so a height of 170 becomes the height label followed by "170cm".
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, item.getBirthday())
                .setText(R.id.tv_height, "身高" + item.getHeight() + "cm")
                .setText(R.id.tv_weight, "体重" + item.getWeight() + "kg");


        // Without health data, the four health text views show placeholders and the method returns here.
        if (item.getHealthData() == null){
            helper.setText(R.id.tv_sleep, "0时0分")
                    .setText(R.id.tv_sugar, "--")
                    .setText(R.id.tv_pressure, "--")
                    .setText(R.id.tv_sport, "0时0分");
            return;
        }
        // Blood pressure is shown as low over high with an mmHg suffix, so low "80" and high "120"
        // give "80/120mmHg". Only the low value is checked, so a present low value takes this
        // branch whatever the high value holds.
        helper.setText(R.id.tv_sleep, TextUtils.isEmpty(item.getHealthData().getSleepTime()) ? "0时0分"
                : item.getHealthData().getSleepTime())
                .setText(R.id.tv_sugar, TextUtils.isEmpty(item.getHealthData().getBloodGlucose()) ? "--"
                        : item.getHealthData().getBloodGlucose())
                .setText(R.id.tv_pressure, !TextUtils.isEmpty(item.getHealthData().getLowPressure())
                        ? item.getHealthData().getLowPressure() + "/" + item.getHealthData().getHighPressure() + "mmHg"
                        : "--")
                .setText(R.id.tv_sport, !TextUtils.isEmpty(item.getHealthData().getSportSteps()) ? item.getHealthData().getSportSteps() : "0时0分");

    }
}
