package com.pelledor.smartbox.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.MediaListItem;
import com.pelledor.smartbox.databinding.ItemMediaListBinding;

import java.util.ArrayList;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows MediaListItem rows for one media type. The type is fixed at construction and decides how each
 * subtitle is chosen. The item list starts empty.
 */
public final class MediaListAdapter extends RecyclerView.Adapter {
    public final String mediaType;
    public final Function1<MediaListItem, Unit> onItemClick;
    public final ArrayList<MediaListItem> items;

    public MediaListAdapter(String mediaType, Function1<MediaListItem, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        this.mediaType = mediaType;
        this.onItemClick = onItemClick;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        MediaListItem item = this.items.get(i);
        MediaListViewHolder mediaListViewHolder = (MediaListViewHolder) holder;
        Intrinsics.checkNotNullParameter(item, "item");
        ItemMediaListBinding itemMediaListBinding = mediaListViewHolder.binding;
        // The title goes through cleanText. When the result is blank, a fixed placeholder
        // title is shown instead.
        itemMediaListBinding.tvTitle.setText(StringsKt.isBlank(MediaListViewHolder.cleanText(item.getTitle())) ? "未命名内容" : MediaListViewHolder.cleanText(item.getTitle()));
        TextView textView = itemMediaListBinding.tvSubtitle;
        MediaListAdapter mediaListAdapter = mediaListViewHolder.adapter;
        String subtitle = MediaListViewHolder.cleanText(item.getDesc());
        // For "joke" items the description is kept, with a placeholder when it is blank.
        // Other types prefer the album title, then the album type title, and keep the description
        // only when neither is usable.
        if (Intrinsics.areEqual(mediaListAdapter.mediaType, "joke")) {
            if (StringsKt.isBlank(subtitle)) {
                subtitle = "点击查看详情";
            }
        } else {
            // The album or its type may be missing; any failure falls back to an empty string.
            Object albumTitle;
            try {
                albumTitle = MediaListViewHolder.cleanText(item.getAlbum().getTitle());
            } catch (Throwable th) {
                albumTitle = ResultKt.createFailure(th);
            }
            // Any result that is not a Result.Failure is the String from cleanText, so this cast holds.
            String str = (String) (albumTitle instanceof Result.Failure ? "" : albumTitle);
            Object typeTitle;
            try {
                typeTitle = MediaListViewHolder.cleanText(item.getAlbum().getType().getTitle());
            } catch (Throwable th2) {
                typeTitle = ResultKt.createFailure(th2);
            }
            String typeStr = (String) (typeTitle instanceof Result.Failure ? "" : typeTitle);
            // The album title wins, and the type title is only a fallback.
            if (StringsKt.isBlank(str)) {
                str = typeStr;
            }
            if (!StringsKt.isBlank(str)) {
                subtitle = str;
            }
            if (StringsKt.isBlank(subtitle)) {
                subtitle = "暂无简介";
            }
        }
        textView.setText(subtitle);
        com.bumptech.glide.Glide.with(itemMediaListBinding.ivCover).load(MediaListViewHolder.cleanText(item.getCover_img())).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).centerCrop().into(itemMediaListBinding.ivCover);
        // A new listener is made on every bind, so a recycled row always reports the item it
        // currently shows.
        itemMediaListBinding.getRoot().setOnClickListener(v -> mediaListAdapter.onItemClick.invoke(item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView attaches the row itself.
        ItemMediaListBinding itemMediaListBindingInflate = ItemMediaListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(itemMediaListBindingInflate, "inflate(...)");
        return new MediaListViewHolder(this, itemMediaListBindingInflate);
    }
}
