/*
 * Shows BookTimeActivity's bookable time slots as a grid of fixed-height cells. Each cell's
 * background, text colour, status label and enabled state come from whether the slot is available
 * and whether its time equals the activity's selectedTime. Tapping a cell writes that time back to
 * the activity and rebinds every cell, so exactly the rows matching the new time show as selected.
 */
package com.pelledor.smartbox.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TimeSlotAdapter extends RecyclerView.Adapter {

    public final BookTimeActivity activity;
    /**
     * Raw list of BookTimeSlot entries, cast on bind; it starts empty.
     */
    public final ArrayList slots;

    public TimeSlotAdapter(BookTimeActivity bookTimeActivity) {
        this.activity = bookTimeActivity;
        this.slots = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return this.slots.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        TimeSlotViewHolder timeSlotViewHolder = (TimeSlotViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(timeSlotViewHolder, "holder");
        final BookTimeSlot slot = (BookTimeSlot) this.slots.get(i);
        Intrinsics.checkNotNullParameter(slot, "item");
        final TimeSlotAdapter adapter = timeSlotViewHolder.adapter;
        final String txt = slot.time;

        // Selection is decided by Intrinsics.areEqual on slot.time and activity.selectedTime.
        final boolean equals = Intrinsics.areEqual(txt, adapter.activity.selectedTime);
        final boolean  availableSlot = slot.available;
        // Availability is checked first, so a full slot shows the disabled background even when
        // its time equals selectedTime.
        timeSlotViewHolder.itemView.setBackgroundResource(!availableSlot ? R.drawable.bg_book_time_disabled
                : equals ? R.drawable.bg_book_time_selected : R.drawable.bg_book_time_available);
        // Time and status text share this colour: grey when full, white when selected, dark
        // otherwise.
        final String foregroundColor = !availableSlot ? "#666666" : equals ? "#FFFFFF" : "#222222";
        timeSlotViewHolder.timeText.setText(txt);
        timeSlotViewHolder.statusText.setText(availableSlot ? "可预约" : "已约满");
        timeSlotViewHolder.timeText.setTextColor(Color.parseColor(foregroundColor));
        timeSlotViewHolder.statusText.setTextColor(Color.parseColor(foregroundColor));
        // A disabled view does not fire click listeners, so full slots cannot become selected
        // through the listener set below.
        timeSlotViewHolder.itemView.setEnabled(availableSlot);
        timeSlotViewHolder.itemView.setOnClickListener(v -> {
            adapter.activity.selectedTime = slot.time;
            // Rebinding every row is needed because the previously selected cell must also lose
            // its highlight.
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        final BookTimeActivity activity = this.activity;
        View inflate = activity.getLayoutInflater().inflate(R.layout.item_book_time_slot, viewGroup, false);
        int dp = activity.dp(5);
        // Full width (-1), 72 dp tall, with a 5 dp margin on each side.
        ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(-1, activity.dp(72));
        params.setMargins(dp, dp, dp, dp);
        inflate.setLayoutParams(params);
        return new TimeSlotViewHolder(this, inflate);
    }

}
