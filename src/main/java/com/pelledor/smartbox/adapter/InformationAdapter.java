/*
 * Binds a list of information items to item_information rows, filling title, source, time,
 * description and a cover image, and reports row taps to clickCallback with the tapped item. Every
 * text field passes through sanitize. When the result is blank it falls back to a fixed label,
 * except time, which falls back to the sanitized create time. items is filled from outside; its
 * elements must be InformationItemBean, and its holders come only from onCreateViewHolder.
 */
package com.pelledor.smartbox.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.bean.InformationItemBean;
import com.pelledor.smartbox.databinding.ItemInformationBinding;

import com.bumptech.glide.Glide;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class InformationAdapter extends RecyclerView.Adapter {
    public final Function1<? super InformationItemBean, kotlin.Unit> clickCallback;
    public final ArrayList items;

    public InformationAdapter(Function1<? super InformationItemBean, kotlin.Unit> clickCallback2) {
        this.clickCallback = clickCallback2;
        this.items = new ArrayList();
    }

    // Null and the literal "null" become empty, anything else is trimmed
    public static String sanitize(String value) {
        String result = null;
        if (value != null) {
            // Example: "  abc " becomes "abc", while null and "null" both end as the empty string;
            // " null " is not matched and is trimmed to "null".
            if ("null".equals(value)) {
                value = null;
            }
            if (value != null) {
                result = StringsKt.trim((CharSequence) value).toString();
            }
        }
        return result == null ? "" : result;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever builds InformationConstants.
        InformationConstants holder = (InformationConstants) viewHolder;
        InformationItemBean item = (InformationItemBean) this.items.get(position);
        ItemInformationBinding binding = holder.binding;
        TextView tvTitle = binding.tvTitle;
        String title = item.getTitle();
        InformationAdapter adapter = holder.adapter;
        String titleText = sanitize(title);
        tvTitle.setText(StringsKt.isBlank(titleText) ? "\u672a\u547d\u540d\u8d44\u8baf" : titleText);
        TextView tvSource = binding.tvSource;
        String sourceText = sanitize(item.getSource());
        tvSource.setText(StringsKt.isBlank(sourceText) ? "\u672a\u77e5\u6765\u6e90" : sourceText);
        TextView tvTime = binding.tvTime;
        String timeText = sanitize(item.getPublish_time());
        // If both publish and create time are blank, the time view is left empty with no
        // placeholder label.
        tvTime.setText(StringsKt.isBlank(timeText) ? sanitize(item.getCreate_time()) : timeText);
        TextView tvDesc = binding.tvDesc;
        String descText = sanitize(item.getContent());
        tvDesc.setText(StringsKt.isBlank(descText) ? "\u6682\u65e0\u5185\u5bb9\u7b80\u4ecb" : descText);
        AppCompatImageView ivCover = binding.ivCover;
        // Only the first cover URL is used. An empty list makes firstOrNull return null, which
        // sanitize turns into an empty string, and backticks are stripped before loading.
        Glide.with(ivCover).load(sanitize((String) CollectionsKt.firstOrNull(item.getCover_img_array())).replace("`", "")).into(ivCover);
        binding.getRoot().setOnClickListener(v -> adapter.clickCallback.invoke(item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemInformationBinding binding = ItemInformationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new InformationConstants(this, binding);
    }
}
