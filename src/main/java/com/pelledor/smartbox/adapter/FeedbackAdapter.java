/*
 * Shows a list of picked image URIs, followed by one extra add cell while fewer than nine are
 * held. uris is the shared state: getItemCount and getItemViewType both read its size. Positions
 * below the size are images (type 1) and the one after them is the add cell (type 2). Tapping an
 * image's delete icon hands that URI to onImageClick, and tapping the add cell runs addAction. The
 * adapter never edits uris or notifies, so the caller does both.
 */
package com.pelledor.smartbox.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.databinding.ItemFeedbackAddBinding;
import com.pelledor.smartbox.databinding.ItemFeedbackImageBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class FeedbackAdapter extends RecyclerView.Adapter {
    public final Function0<Unit> addAction;
    public final Function1<Uri, Unit> onImageClick;
    /**
     * Filled by the owner; nothing here calls a notify method, so whoever changes it must refresh
     * the adapter.
     */
    public final ArrayList<Uri> uris;

    public FeedbackAdapter(Function0<Unit> noArgFunction, Function1<Uri, Unit> clickCallback2) {
        this.addAction = noArgFunction;
        this.onImageClick = clickCallback2;
        this.uris = new ArrayList();
    }

    // Up to nine images; below that an extra slot holds the add button
    @Override
    public final int getItemCount() {
        // Example: 3 URIs give 4 items with the add cell at position 3; 9 URIs give 9 items and no
        // add cell.
        return this.uris.size() < 9 ? this.uris.size() + 1 : this.uris.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return position < this.uris.size() ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FeedbackImageViewHolder) {
            FeedbackImageViewHolder imageHolder = (FeedbackImageViewHolder) holder;
            Uri uri = (Uri) this.uris.get(position);
            ItemFeedbackImageBinding binding = imageHolder.binding;
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(binding.ivPhoto);
            // load(Uri) also keys resource URIs by theme, app version and night mode
            com.bumptech.glide.RequestBuilder<Drawable> request = requestManager.asDrawable().load(uri);
            request.centerCrop().into(binding.ivPhoto);
            // The URI is captured at bind time and the list is left unchanged here, so any removal
            // is up to onImageClick.
            binding.ivDelete.setOnClickListener(v -> imageHolder.owner.onImageClick.invoke(uri));
        } else if (holder instanceof FeedbackAddViewHolder) {
            FeedbackAddViewHolder addHolder = (FeedbackAddViewHolder) holder;
            addHolder.binding.getRoot().setOnClickListener(v -> addHolder.owner.addAction.invoke());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any viewType other than 1 yields the add-cell holder.
        if (viewType == 1) {
            ItemFeedbackImageBinding inflate = ItemFeedbackImageBinding.inflate(inflater, parent, false);
            return new FeedbackImageViewHolder(this, inflate);
        }
        ItemFeedbackAddBinding inflate2 = ItemFeedbackAddBinding.inflate(inflater, parent, false);
        return new FeedbackAddViewHolder(this, inflate2);
    }
}
