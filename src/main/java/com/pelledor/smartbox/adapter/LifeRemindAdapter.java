/*
 * Binds reminder entries into item_life_remind rows, showing the time, description, a day label,
 * an event icon and a delete button. The day label comes from joining getRepeatContent() into one
 * string and matching it against fixed patterns. A reminder with no repeat codes shows its date,
 * or 今天 when that date is today. Delete taps go to the listener set through
 * setOnDeleteClickListener, with the row's layout position.
 */
package com.pelledor.smartbox.adapter;

import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.LifeGetEventBean;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** 闹钟的适配器**/
public class LifeRemindAdapter extends BaseQuickAdapter<LifeGetEventBean.ListBean, BaseViewHolder> {

    /**
     * Read at click time, not at bind time, so a listener set after rows are bound still gets
     * clicks; while it is null, delete taps do nothing.
     */
    private OnDeleteClickLister mDeleteClickListener;

    public LifeRemindAdapter(List<LifeGetEventBean.ListBean> list) {
        super(R.layout.item_life_remind, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, LifeGetEventBean.ListBean item) {
        // Builds today as year-MM-dd with zero-padded month and day, e.g. month 3 and day 7 give
        // the year followed by "-03-07", so it can be compared with item.getDate() as a string.
        Calendar date = Calendar.getInstance();
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DAY_OF_MONTH);
        String today;
        if (month <= 9) {
            if (day <= 9) {
                today = year + "-0" + month + "-0" + day;
            } else {
                today = year + "-0" + month + "-" + day;
            }
        } else {
            if (day <= 9) {
                today = year + "-" + month + "-0" + day;
            } else {
                today = year + "-" + month + "-" + day;
            }
        }
        // Keeps the first five characters of the time, so the time string must have at least five
        // or substring throws.
        holder.setText(R.id.tv_time, item.getTime().substring(0, 5)).setText(R.id.tv_desc, item.getDesc());
        ImageView imageView = holder.getView(R.id.iv_remind);

        StringBuffer sb = new StringBuffer();
        // Codes are joined in their stored order, so codes 6 then 7 give "67" (周末) but 7 then 6
        // fall to the default branch.
        for (String t : item.getRepeatContent()) {
            sb.append(t);
        }
        switch (sb.toString()) {
            case "1":
                holder.setText(R.id.tv_data, "周一");
                break;
            case "2":
                holder.setText(R.id.tv_data, "周二");
                break;
            case "3":
                holder.setText(R.id.tv_data, "周三");
                break;
            case "4":
                holder.setText(R.id.tv_data, "周四");
                break;
            case "5":
                holder.setText(R.id.tv_data, "周五");
                break;
            case "6":
                holder.setText(R.id.tv_data, "周六");
                break;
            case "7":
                holder.setText(R.id.tv_data, "周日");
                break;
            case "1234567":
                holder.setText(R.id.tv_data, "每天");
                break;
            case "12345":
                holder.setText(R.id.tv_data, "工作日");
                break;
            case "67":
                holder.setText(R.id.tv_data, "周末");
                break;
            case "":
                if (today.equals(item.getDate())) {
                    holder.setText(R.id.tv_data, "今天");
                } else {
                    holder.setText(R.id.tv_data, item.getDate());
                }
                break;
            default:
                // Any other set, e.g. "135": split("") yields "1", "3" and "5", getDay returns the
                // one element "周一/周三/周五/", the list prints as "[周一/周三/周五/]", and the substring
                // drops the "[" and the trailing "/]", leaving "周一/周三/周五".
                List<String> strings = Arrays.asList(getDay(sb.toString().split("")));
                // Strips the "null/" that getDay writes for any piece with no day mapping.
                String days = strings.toString().replace("null/", "");
                holder.setText(R.id.tv_data, days.substring(1, days.length() - 2));
                break;
        }
        //事件类型: 0 吃药, 1 运动, 2 吃饭, 3 其他
        switch (item.getEventType()) {
            case "0": // 吃药
                imageView.setImageResource(R.drawable.remind_medicine);
                break;
            case "1": // 运动
                imageView.setImageResource(R.drawable.remind_sport);
                break;
            case "2": // 吃饭
                imageView.setImageResource(R.drawable.remind_meal);
                break;
            case "3": // 其他
                imageView.setImageResource(R.drawable.remind_other);
                break;
            // Unknown types share the 其他 icon with type 3.
            default:
                imageView.setImageResource(R.drawable.remind_other);
                break;
        }
        View deleteView = holder.getView(R.id.tv_delete);
        // The tag is refreshed on every bind while the listener is attached only once per view, so
        // a recycled view reports its current row's position.
        deleteView.setTag(holder.getLayoutPosition());
        if (!deleteView.hasOnClickListeners()) {
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                    }
                }
            });
        }
    }

    /**
     * 删除事件监听器
     */
    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        this.mDeleteClickListener = listener;
    }

    /**
     * 数字转换为星期
     */
    private String[] getDay(String... strings) {
        // Each input is looked up in this map and appended with a "/", and an unmapped one appends
        // "null/".
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("1", "周一");
        map.put("2", "周二");
        map.put("3", "周三");
        map.put("4", "周四");
        map.put("5", "周五");
        map.put("6", "周六");
        map.put("7", "周日");
        StringBuilder sb = new StringBuilder();
        for (String s : strings) {
            sb.append(map.get(s)).append("/");
        }
        // No ";" is ever written, so this returns the whole joined text as a one-element array.
        return sb.toString().split(";");
    }
}
