/*
 * Lists consultation log entries, one row per WenZhenLogBean.Item in items. Each bind writes a
 * two-line summary of the date and the user name. It then attaches two DiagnoseLogClickListener
 * instances, mode 0 on the prescription view and mode 1 on the review view, and each passes the
 * row's item to the matching constructor callback.
 */
package com.pelledor.smartbox.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.databinding.ItemDiagnoseLogBinding;
import com.pelledor.smartbox.ui.activity.WenZhenLogBean;

import java.util.ArrayList;

public final class DiagnoseLogAdapter extends RecyclerView.Adapter {
    public final kotlin.jvm.functions.Function1 onPrescriptionClick;
    public final kotlin.jvm.functions.Function1 onReviewClick;
    /**
     * A raw list read by position and cast to WenZhenLogBean.Item in onBindViewHolder. Anything
     * else stored here fails with ClassCastException when the row is bound.
     */
    public final ArrayList items;

    public DiagnoseLogAdapter(kotlin.jvm.functions.Function1 onPrescriptionClick, kotlin.jvm.functions.Function1 onReviewClick) {
        this.onPrescriptionClick = onPrescriptionClick;
        this.onReviewClick = onReviewClick;
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DiagnoseLogViewHolder diagnoseLogViewHolder = (DiagnoseLogViewHolder) holder;
        final WenZhenLogBean.Item item = (WenZhenLogBean.Item) this.items.get(position);
        String createDate = item.getCreateDate();
        if (createDate != null) {
            // A null date and a blank date both show "未知时间". The user name
            // below follows the same rule with "未知用户".
            if (kotlin.text.StringsKt.isBlank(createDate)) {
                createDate = "未知时间";
            }
        } else {
            createDate = "未知时间";
        }
        String userName = item.getUserName();
        if (userName != null) {
            if (kotlin.text.StringsKt.isBlank(userName)) {
                userName = "未知用户";
            }
        } else {
            userName = "未知用户";
        }
        ItemDiagnoseLogBinding diagnosisLog_ = diagnoseLogViewHolder.binding;
        // Example: a null createDate with userName "A" gives "问诊时间: 未知时间", then a new line, then
        // "就诊人: A".
        diagnosisLog_.tvSummary.setText("问诊时间: " + createDate + "\n就诊人: " + userName);
        final DiagnoseLogAdapter adapter = diagnoseLogViewHolder.adapter;
        // The listeners are rebuilt on each bind, so a recycled row reports its current item and
        // not the previous one.
        diagnosisLog_.tvPrescription.setOnClickListener(new DiagnoseLogClickListener(adapter, item, 0));
        diagnosisLog_.tvReview.setOnClickListener(new DiagnoseLogClickListener(adapter, item, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        ItemDiagnoseLogBinding diagnoseLogBinding = ItemDiagnoseLogBinding.inflate(from, viewGroup, false);
        return new DiagnoseLogViewHolder(this, diagnoseLogBinding);
    }
}
