package com.pelledor.smartbox.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.Item8;
import com.pelledor.smartbox.databinding.ItemMediaListBinding;

import java.util.ArrayList;

import b9.m_2;
import app.coroutine.util.b_2;
import i8.f_2;
import u8.l_2;
import z4.a_2;

/**
 * Shows Item8 rows for one media type. The type is fixed at construction and decides how each
 * subtitle is chosen. The item list starts empty.
 */
public final class MediaListAdapter extends RecyclerView.Adapter {
    public final String mediaType;
    public final l_2 onItemClick;
    public final ArrayList<Item8> items;

    public MediaListAdapter(String mediaType, l_2 onItemClick) {
        a_2.s(mediaType, "mediaType");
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
        a_2.s(holder, "holder");
        Item8 item8 = this.items.get(i);
        MediaListViewHolder mediaListViewHolder = (MediaListViewHolder) holder;
        a_2.s(item8, "item");
        ItemMediaListBinding itemMediaListBinding = mediaListViewHolder.binding;
        // The title goes through cleanText. When m_2.j1 holds for the result, a fixed placeholder
        // title is shown instead.
        itemMediaListBinding.tvTitle.setText(m_2.j1(MediaListViewHolder.cleanText(item8.getTitle())) ? "未命名内容" : MediaListViewHolder.cleanText(item8.getTitle()));
        TextView textView = itemMediaListBinding.tvSubtitle;
        MediaListAdapter mediaListAdapter = mediaListViewHolder.adapter;
        String subtitle = MediaListViewHolder.cleanText(item8.getDesc());
        // For "joke" items the description is kept, with a placeholder when m_2.j1 holds for it.
        // Other types prefer the album title, then the album type title, and keep the description
        // only when neither is usable.
        if (a_2.e(mediaListAdapter.mediaType, "joke")) {
            if (m_2.j1(subtitle)) {
                subtitle = "点击查看详情";
            }
        } else {
            // The album or its type may be missing; any failure falls back to an empty string.
            Object albumTitle;
            try {
                albumTitle = MediaListViewHolder.cleanText(item8.getAlbum().getTitle());
            } catch (Throwable th) {
                albumTitle = b_2.s(th);
            }
            // Any result that is not an f_2 is the String from cleanText, so this cast holds.
            String str = (String) (albumTitle instanceof f_2 ? "" : albumTitle);
            Object typeTitle;
            try {
                typeTitle = MediaListViewHolder.cleanText(item8.getAlbum().getType().getTitle());
            } catch (Throwable th2) {
                typeTitle = b_2.s(th2);
            }
            String typeStr = (String) (typeTitle instanceof f_2 ? "" : typeTitle);
            // The album title wins, and the type title is only a fallback.
            if (m_2.j1(str)) {
                str = typeStr;
            }
            if (!m_2.j1(str)) {
                subtitle = str;
            }
            if (m_2.j1(subtitle)) {
                subtitle = "暂无简介";
            }
        }
        textView.setText(subtitle);
        ((com.bumptech.glide.m_2) ((com.bumptech.glide.m_2) ((com.bumptech.glide.m_2) com.bumptech.glide.b_2.e(itemMediaListBinding.ivCover).k(MediaListViewHolder.cleanText(item8.getCover_img())).p(R.drawable.default_pic)).h(R.drawable.default_pic)).b()).G(itemMediaListBinding.ivCover);
        // A new listener is made on every bind, so a recycled row always reports the item it
        // currently shows.
        itemMediaListBinding.getRoot().setOnClickListener(new AdapterItemClickListener(mediaListAdapter, item8, 3));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        a_2.s(parent, "parent");
        // attachToParent is false because RecyclerView attaches the row itself.
        ItemMediaListBinding itemMediaListBindingInflate = ItemMediaListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        a_2.r(itemMediaListBindingInflate, "inflate(...)");
        return new MediaListViewHolder(this, itemMediaListBindingInflate);
    }
}
