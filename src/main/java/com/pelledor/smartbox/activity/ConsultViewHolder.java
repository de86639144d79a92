/*
 * Holds the two text views of a consultation list row, looked up once per inflated row so binding
 * can reuse them.
 */
package com.pelledor.smartbox.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

/**
 * 问诊记录列表项 ViewHolder，展示问诊时间与主诉。
 */
public final class ConsultViewHolder extends RecyclerView.ViewHolder {
    public final TextView consultTimeView;
    public final TextView chiefComplaintView;
    public ConsultViewHolder(View view) {
        super(view);
        // Both ids must resolve to TextViews; a missing id leaves the field null, and another view
        // type throws ClassCastException.
        View consultTime = view.findViewById(R.id.tvConsultTime);
        this.consultTimeView = (TextView) consultTime;
        View chiefComplaint = view.findViewById(R.id.tvChiefComplaint);
        this.chiefComplaintView = (TextView) chiefComplaint;
    }
}
