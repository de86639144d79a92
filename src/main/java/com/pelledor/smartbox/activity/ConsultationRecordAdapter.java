/*
 * RecyclerView adapter that lists consultation records. submit replaces the whole list and redraws
 * it, each row shows the record's time and illness description, and tapping a row passes its
 * record to the onItemClick function given at construction.
 */
package com.pelledor.smartbox.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.ConsultationRecordBean;

import java.util.ArrayList;
import java.util.List;

public final class ConsultationRecordAdapter extends RecyclerView.Adapter<ConsultViewHolder> {

    /**
     * Owned by the adapter; submit copies the caller's elements into this list instead of keeping
     * the caller's list.
     */
    public final ArrayList<ConsultationRecordBean> items = new ArrayList();
    public final Function1<ConsultationRecordBean, Unit> onItemClick;

    public ConsultationRecordAdapter(Function1<ConsultationRecordBean, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Clearing first makes this a replacement rather than an append; notifyDataSetChanged then
     * rebinds every visible row.
     */
    public final void submit(List data) {
        this.items.clear();
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ConsultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_record, parent, false);
        return new ConsultViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ConsultViewHolder holder, int position) {
        ConsultationRecordBean item = this.items.get(position);
        ConsultationRecordBean consultation = item;
        // Each text is a fixed label prefix followed by the bean's display value.
        holder.consultTimeView.setText("问诊时间： " + consultation.displayTime());
        holder.chiefComplaintView.setText("病情描述： " + consultation.displayIllnessDescription());
        // The lambda captures the record at this position, so a recycled row gets a new listener
        // each time it is bound.
        holder.itemView.setOnClickListener(v -> this.onItemClick.invoke(consultation));
    }
}
