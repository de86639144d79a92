/*
 * Binds reminder items to item_life_remind rows, each showing a time, a description, a day or date
 * label and an icon chosen by event type. Each text comes from a chain of fallbacks: explicit
 * fields first, then the parsed dateTime string, then a fixed placeholder. The three
 * SimpleDateFormat fields are shared by every bind, and dateFormat's pattern matches today() so
 * dates can be compared as strings. Row taps go to clickCallback with the item; delete taps go
 * through LifeEventDeleteListener to memberClickCallback with the item and its bind position.
 */
package com.pelledor.smartbox.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.LifeGetEventBean;
import com.pelledor.smartbox.databinding.ItemLifeRemindBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

public final class LifeEventAdapter extends RecyclerView.Adapter {
    /**
     * Receives the item and its bind-time position when the row's delete view is tapped.
     */
    public final Function2<LifeGetEventBean.Item, Integer, Unit> memberClickCallback;
    public final Function1<LifeGetEventBean.Item, Unit> clickCallback;
    public final ArrayList items;
    public final SimpleDateFormat dateTimeFormat;
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat timeFormat;

    public LifeEventAdapter(Function2<LifeGetEventBean.Item, Integer, Unit> memberClickCallback2, Function1<LifeGetEventBean.Item, Unit> clickCallback2) {
        this.memberClickCallback = memberClickCallback2;
        this.clickCallback = clickCallback2;
        this.items = new ArrayList<>();
        // Only this full pattern is used for parsing; dateFormat and timeFormat only format the
        // parsed Date for display.
        this.dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        this.timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    public static String today() {
        Object[] args = new Object[3];
        Calendar calendar = Calendar.getInstance();
        Locale locale = Locale.getDefault();
        args[0] = calendar.get(Calendar.YEAR);
        args[1] = calendar.get(Calendar.MONTH) + 1;
        args[2] = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, so index 2 prints as 03, and %02d pads day 5 to 05,
        // giving the same yyyy-MM-dd shape as dateFormat.
        return String.format(locale, "%04d-%02d-%02d", Arrays.copyOf(args, 3));
    }

    // Blank or unparsable values give null
    public final Date parseDateTime(String value) {
        // Callers pass an empty string in place of a null dateTime, so this check always gets a
        // non-null value from them.
        if (StringsKt.isBlank(value)) {
            return null;
        }
        Date date;
        try {
            // Catching Throwable also turns a ParseException into null, so a bad string never
            // escapes this method as an exception.
            date = this.dateTimeFormat.parse(value);
        } catch (Throwable e) {
            date = null;
        }
        return date;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LifeEventConstants holder = (LifeEventConstants) viewHolder;
        LifeGetEventBean.Item item = (LifeGetEventBean.Item) this.items.get(position);
        ItemLifeRemindBinding binding = holder.binding;
        TextView tvTime = binding.tvTime;
        LifeEventAdapter adapter = holder.adapter;
        String time = item.getTime();
        timeBlock: {
            // A non-blank time wins and is cut to its first five characters, e.g. "08:30:00"
            // becomes "08:30"; shorter strings are shown as they are.
            if (time != null) {
                if (StringsKt.isBlank(time)) {
                    time = null;
                }
                if (time != null) {
                    if (time.length() >= 5) {
                        time = time.substring(0, 5);
                    }
                    break timeBlock;
                }
            }
            // Reached when time is null or blank: dateTime is parsed and shown as HH:mm, or as
            // "--:--" when it cannot be parsed.
            String dateTime = item.getDateTime();
            Date date = adapter.parseDateTime(dateTime == null ? "" : dateTime);
            if (date == null) {
                time = "--:--";
            } else {
                time = adapter.timeFormat.format(date);
            }
        }
        tvTime.setText(time);
        TextView tvDesc = binding.tvDesc;
        String desc = item.getDesc();
        descBlock: {
            // The description prefers desc, then title, each only if non-blank, then a fixed
            // fallback label.
            if (desc != null) {
                if (StringsKt.isBlank(desc)) {
                    desc = null;
                }
                if (desc != null) {
                    break descBlock;
                }
            }
            desc = item.getTitle();
            if (desc == null || StringsKt.isBlank(desc)) {
                desc = null;
            }
            if (desc == null) {
                desc = "\u751f\u6d3b\u63d0\u9192";
            }
        }
        tvDesc.setText(desc);
        TextView tvData = binding.tvData;
        String data;
        dataBlock: {
            // Repeat days take priority over any stored date.
            if (!((Collection) item.getRepeatContent()).isEmpty()) {
                // Common day combinations get a single label
                String joined = android.text.TextUtils.join("", (Iterable) item.getRepeatContent());
                // data is preset to the label the per-day switch gives "1", so case "1" can leave
                // the block at once.
                data = "\u5468\u4e00";
                // The match is on the days joined in stored order with no separator. ["6","7"]
                // gives "67" and the combined label, but ["7","6"] gives "76" and falls through to
                // the per-day list.
                switch (joined) {
                    case "1":
                        break dataBlock;
                    case "2":
                        data = "\u5468\u4e8c";
                        break dataBlock;
                    case "3":
                        data = "\u5468\u4e09";
                        break dataBlock;
                    case "4":
                        data = "\u5468\u56db";
                        break dataBlock;
                    case "5":
                        data = "\u5468\u4e94";
                        break dataBlock;
                    case "6":
                        data = "\u5468\u516d";
                        break dataBlock;
                    case "7":
                        data = "\u5468\u65e5";
                        break dataBlock;
                    case "67":
                        data = "\u5468\u672b";
                        break dataBlock;
                    case "12345":
                        data = "\u5de5\u4f5c\u65e5";
                        break dataBlock;
                    case "1234567":
                        data = "\u6bcf\u5929";
                        break dataBlock;
                    default:
                        break;
                }
                Iterable<String> repeatContent = (Iterable) item.getRepeatContent();
                ArrayList dayNames = new ArrayList<>();
                // Entries outside "1" to "7" are dropped: ["1","3","9"] shows two day labels
                // joined by "/", and if nothing is left the date fallback below runs.
                for (String day : repeatContent) {
                    String dayName;
                    switch (day) {
                        case "1":
                            dayName = "\u5468\u4e00";
                            break;
                        case "2":
                            dayName = "\u5468\u4e8c";
                            break;
                        case "3":
                            dayName = "\u5468\u4e09";
                            break;
                        case "4":
                            dayName = "\u5468\u56db";
                            break;
                        case "5":
                            dayName = "\u5468\u4e94";
                            break;
                        case "6":
                            dayName = "\u5468\u516d";
                            break;
                        case "7":
                            dayName = "\u5468\u65e5";
                            break;
                        default:
                            dayName = null;
                            break;
                    }
                    if (dayName != null) {
                        dayNames.add(dayName);
                    }
                }
                if (!dayNames.isEmpty()) {
                    data = android.text.TextUtils.join("/", dayNames);
                    break dataBlock;
                }
            }
            // A non-blank date string is shown as given, or replaced by the fixed today label when
            // it equals today().
            data = item.getDate();
            if (data != null) {
                if (StringsKt.isBlank(data)) {
                    data = null;
                }
                if (data != null) {
                    if (data.equals(today())) {
                        data = "\u4eca\u5929";
                    }
                    break dataBlock;
                }
            }
            // Last resort: the date part of dateTime, again compared against today(), or a fixed
            // unset-date label when it cannot be parsed.
            String dateTime = item.getDateTime();
            Date date = adapter.parseDateTime(dateTime == null ? "" : dateTime);
            if (date == null) {
                data = "\u672a\u8bbe\u7f6e\u65e5\u671f";
            } else {
                data = adapter.dateFormat.format(date);
                if (data.equals(today())) {
                    data = "\u4eca\u5929";
                }
            }
        }
        tvData.setText(data);
        ImageView ivRemind = binding.ivRemind;
        // Event types "0" to "3" map to the medicine, sport, meal and other icons, with medicine
        // as the starting value.
        boolean isMedicine = "0".equals(item.getEventType());
        int iconRes = R.drawable.remind_medicine;
        if (!isMedicine) {
            if (!"1".equals(item.getEventType())) {
                if (!"2".equals(item.getEventType())) {
                    if (!"3".equals(item.getEventType())) {
                        // Unknown event types are guessed from the ring URL
                        String ringUrl = item.getRingUrl();
                        // Ring URL keywords are checked case-insensitively in the order medicine,
                        // sport, meal. A URL holding both medicine and sport keeps the medicine
                        // icon, and one with no keyword gets the other icon.
                        if (!StringsKt.contains(ringUrl == null ? "" : ringUrl, "medicine", true)) {
                            String ringUrl1 = item.getRingUrl();
                            if (StringsKt.contains(ringUrl1 == null ? "" : ringUrl1, "sport", true)) {
                                iconRes = R.drawable.remind_sport;
                            } else {
                                String ringUrl2 = item.getRingUrl();
                                if (StringsKt.contains(ringUrl2 == null ? "" : ringUrl2, "meal", true)) {
                                    iconRes = R.drawable.remind_meal;
                                } else {
                                    iconRes = R.drawable.remind_other;
                                }
                            }
                        }
                    } else {
                        iconRes = R.drawable.remind_other;
                    }
                } else {
                    iconRes = R.drawable.remind_meal;
                }
            } else {
                iconRes = R.drawable.remind_sport;
            }
        }
        ivRemind.setImageResource(iconRes);
        // The listener keeps the position from this bind and passes it to memberClickCallback
        // unchanged.
        binding.tvDelete.setOnClickListener(new LifeEventDeleteListener(adapter, item, position));
        binding.getRoot().setOnClickListener(v -> adapter.clickCallback.invoke(item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemLifeRemindBinding binding = ItemLifeRemindBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LifeEventConstants(this, binding);
    }
}
