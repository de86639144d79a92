/*
 * Holds one calendar day cell: it keeps the owning adapter, which the bind code uses to reach the
 * activity, and looks up the tvDay TextView once, when the holder is created.
 */
package com.pelledor.smartbox.activity;

import com.pelledor.smartbox.R;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarDayViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final CalendarDayAdapter adapter;
    public final android.widget.TextView dayText;

    public CalendarDayViewHolder(CalendarDayAdapter adapter, android.view.View view) {
        super(view);
        this.adapter = adapter;
        android.view.View view1 = view.findViewById(R.id.tvDay);
        // Throws at once if the inflated layout has no tvDay view.
        Intrinsics.checkNotNullExpressionValue(view1, "findViewById(...)");
        this.dayText = (android.widget.TextView) view1;
    }
}
