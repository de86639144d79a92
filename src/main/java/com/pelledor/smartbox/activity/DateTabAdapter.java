/*
 * Shows a horizontal row of day tabs for BookTimeActivity. Each tab has a relative or month/day
 * label above an activity-formatted date, and the tab matching the activity's selected calendar is
 * highlighted. Tapping a tab hands its Calendar to the activity's selectExactDate.
 */
package com.pelledor.smartbox.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;

public final class DateTabAdapter extends RecyclerView.Adapter {

    public final BookTimeActivity activity;
    /**
     * Raw list of Calendar days, cast on bind; it starts empty.
     */
    public final ArrayList dates;

    public DateTabAdapter(BookTimeActivity bookTimeActivity) {
        activity = bookTimeActivity;
        dates = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final DateTabViewHolder holder = (DateTabViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        final Calendar calendar = (Calendar) dates.get(i);
        Intrinsics.checkNotNullParameter(calendar, "item");
        final DateTabAdapter adapter = holder.adapter;
        final BookTimeActivity activity = adapter.activity;
        // Selection is compared by day through the activity's isSameDay, so the time of day in
        // either Calendar does not matter.
        final boolean equals = activity.isSameDay(calendar, activity.selectedCalendar);
        TextView textView = holder.tabText;

        // The first three tabs are labelled today / tomorrow / the day after, the rest by month/day
        String str  = switch (i) {
            case 0 -> "今天";
            case 1 -> "明天";
            case 2 -> "后天";
            // get(2) is Calendar.MONTH, which counts from zero, and get(5) is DAY_OF_MONTH. For 5
            // March, get(2) returns 2 and the label becomes "3/5".
            default -> (calendar.get(2) + 1) + "/" + calendar.get(5);
        } + "\n" + activity.dateFormat.format(calendar.getTime());
        textView.setText(str);
        // Resource 0 removes any background, so a recycled tab loses the previous selection
        // highlight.
        textView.setBackgroundResource(equals ? R.drawable.bg_book_date_selected : 0);
        textView.setTextColor(Color.parseColor(equals ? "#FFFFFF" : "#222222"));
        // This adapter does not notify itself here, so the highlight changes only when the list is
        // rebound.
        holder.itemView.setOnClickListener(v -> activity.selectExactDate(calendar));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        final BookTimeActivity activity = this.activity;
        View inflate  = activity.getLayoutInflater().inflate(R.layout.item_book_date_tab, viewGroup, false);
        // Each tab is a fixed 118 by 56 dp with an 8 dp gap after it.
        ViewGroup.MarginLayoutParams params  = new RecyclerView.LayoutParams(activity.dp(118), activity.dp(56));
        params.setMarginEnd(activity.dp(8));
        inflate.setLayoutParams(params);
        return new DateTabViewHolder(this, inflate);
    }
}
