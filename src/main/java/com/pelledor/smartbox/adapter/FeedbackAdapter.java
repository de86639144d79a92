package com.pelledor.smartbox.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cachekey.CacheKey;

import com.pelledor.smartbox.databinding.ItemFeedbackAddBinding;
import com.pelledor.smartbox.databinding.ItemFeedbackImageBinding;

import functions.ClickCallback;
import functions.NoArgFunction;

import listener.ActionClickListener;

import signature.AppVersionSignatures;
import signature.UiModeSignature;
import signature.VersionKey;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Feedback image list: one cell per entry in uris, plus a trailing add cell while fewer than nine
 * images are held.
 */
public final class FeedbackAdapter extends RecyclerView.Adapter {
    public final NoArgFunction addAction;
    public final ClickCallback clickCallback;
    public final ArrayList uris;

    public FeedbackAdapter(NoArgFunction noArgFunction, ClickCallback clickCallback2) {
        this.addAction = noArgFunction;
        this.clickCallback = clickCallback2;
        this.uris = new ArrayList();
    }

    // Up to nine images; below that an extra slot holds the add button
    @Override
    public final int getItemCount() {
        return this.uris.size() < 9 ? this.uris.size() + 1 : this.uris.size();
    }

    /**
     * Type 1 is an image cell and type 2 the add cell. With 3 uris, positions 0 to 2 are images
     * and position 3 is the add cell.
     */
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
            com.bumptech.glide.o_2 requestManager = com.bumptech.glide.b_2.e(binding.ivPhoto);
            com.bumptech.glide.m_2 requestBuilder = new com.bumptech.glide.m_2(requestManager.e, requestManager,
                    Drawable.class, requestManager.f);
            com.bumptech.glide.m_2 request = (com.bumptech.glide.m_2) requestBuilder.I(uri);
            // Resource URIs are also keyed by theme, app version and night mode
            if ("android.resource".equals(uri.getScheme())) {
                Context context = requestBuilder.E;
                com.bumptech.glide.m_2 themed = (com.bumptech.glide.m_2) request.w(context.getTheme());
                String packageName = context.getPackageName();
                // Version keys are cached per package name for the life of the process, so the
                // package lookup runs only on the first miss.
                ConcurrentHashMap versionKeys = AppVersionSignatures.packageKeys;
                CacheKey versionKey = (CacheKey) versionKeys.get(packageName);
                if (versionKey == null) {
                    PackageInfo packageInfo;
                    try {
                        packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                        packageInfo = null;
                    }
                    // Without package info a random UUID is used as the version, so the key
                    // differs on every process start.
                    String version = packageInfo != null ? String.valueOf(packageInfo.versionCode)
                            : UUID.randomUUID().toString();
                    VersionKey newKey = new VersionKey(version);
                    // putIfAbsent keeps whichever key another thread stored first, so all callers
                    // end up using the same key.
                    versionKey = (CacheKey) versionKeys.putIfAbsent(packageName, newKey);
                    if (versionKey == null) {
                        versionKey = newKey;
                    }
                }
                // 0x30 is the Configuration night-mode mask, so day and night renders of one
                // resource get separate cache entries.
                int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
                request = (com.bumptech.glide.m_2) themed.u(new UiModeSignature(nightMode, versionKey));
            }
            ((com.bumptech.glide.m_2) request.b()).G(binding.ivPhoto);
            // The delete button captures the uri bound here, not the position.
            binding.ivDelete.setOnClickListener(new MultiTypeClickListener(imageHolder.adapter, uri, 0));
        } else if (holder instanceof FeedbackAddViewHolder) {
            FeedbackAddViewHolder addHolder = (FeedbackAddViewHolder) holder;
            addHolder.binding.getRoot().setOnClickListener(new ActionClickListener(addHolder.adapter, 12));
        }
    }

    /**
     * Any view type other than 1 yields the add cell.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            ItemFeedbackImageBinding inflate = ItemFeedbackImageBinding.inflate(inflater, parent, false);
            return new FeedbackImageViewHolder(this, inflate);
        }
        ItemFeedbackAddBinding inflate2 = ItemFeedbackAddBinding.inflate(inflater, parent, false);
        return new FeedbackAddViewHolder(this, inflate2);
    }
}
