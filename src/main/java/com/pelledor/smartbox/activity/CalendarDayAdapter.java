/*
 * Shows a grid of calendar day cells for BookTimeActivity. Each cell shows its day of month and is
 * coloured and faded by whether it is past, selected, today or outside the current month, and
 * tapping a day that is not past calls back into the activity. The activity's selectedCalendar and
 * todayCalendar are read only when a cell is bound, so cells must be bound again after either
 * changes for the highlight to move.
 */
package com.pelledor.smartbox.activity;

import com.pelledor.smartbox.R;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarDayAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public final BookTimeActivity activity;
    /**
     * Raw list of BookTimeActivity.CalendarDayItem; onBindViewHolder casts each entry, so any
     * other element type throws ClassCastException when its cell is bound.
     */
    public final java.util.ArrayList items = new java.util.ArrayList();

    public CalendarDayAdapter(BookTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        CalendarDayViewHolder holder2 = (CalendarDayViewHolder) holder;
        Intrinsics.checkNotNullParameter(holder2, "holder");
        BookTimeActivity.CalendarDayItem item = (BookTimeActivity.CalendarDayItem) this.items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        BookTimeActivity activity2 = holder2.adapter.activity;
        Calendar date = item.getDate();
        BookTimeActivity activity3 = holder2.adapter.activity;
        Calendar selected = activity3.selectedCalendar;
        boolean sameDay = activity2.isSameDay(date, selected);
        android.widget.TextView textView = holder2.dayText;
        // Calendar field 5 is DAY_OF_MONTH, so a cell for the 17th shows just "17".
        textView.setText(String.valueOf(item.getDate().get(5)));
        int background = 0;
        // A past day never gets the selected background, even if it equals the selection; resource
        // 0 clears any background left over from a recycled cell.
        if (sameDay && !item.isPast()) {
            background = R.drawable.bg_book_calendar_selected;
        }
        textView.setBackgroundResource(background);
        String color = "#D6D6D6";
        // Colour precedence: past beats everything, then selected, then outside the current month,
        // then today, else the normal colour; for example, today while selected is white, not
        // orange.
        if (!item.isPast()) {
            if (sameDay) {
                color = "#FFFFFF";
            } else if (!item.getInCurrentMonth()) {
                color = "#999999";
            } else if (activity3.isSameDay(item.getDate(), activity3.todayCalendar)) {
                color = "#FF8A22";
            } else {
                color = "#222222";
            }
        }
        textView.setTextColor(android.graphics.Color.parseColor(color));
        android.view.View view = holder2.itemView;
        view.setEnabled(!item.isPast());
        float alpha;
        if (item.isPast()) {
            alpha = 0.55f;
        } else {
            alpha = 1.0f;
        }
        view.setAlpha(alpha);
        // The listener checks isPast again, so even a click run from code on a past cell selects
        // nothing.
        holder2.itemView.setOnClickListener(v -> {
            if (!item.isPast()) {
                activity3.selectExactDate(item.getDate());
            }
        });
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BookTimeActivity activity = this.activity;
        android.view.LayoutInflater inflater = activity.getLayoutInflater();
        BookTimeActivity activity2 = this.activity;
        android.view.View view = inflater.inflate(R.layout.item_book_calendar_day, parent, false);
        // -1 is MATCH_PARENT for the width; the height is fixed at 46 dp through the activity's dp
        // conversion, replacing whatever height the layout file sets.
        view.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(-1, activity2.dp(46)));
        return new CalendarDayViewHolder(this, view);
    }
}
