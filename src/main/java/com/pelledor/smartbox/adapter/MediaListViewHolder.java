/*
 * Holds one media row's binding and its adapter, and supplies cleanText, the normalizer
 * MediaListAdapter runs on titles, descriptions, album names and cover URLs.
 */
package com.pelledor.smartbox.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.databinding.ItemMediaListBinding;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class MediaListViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_INDEX = 0;
    public final MediaListAdapter adapter;
    public final ItemMediaListBinding binding;

    public MediaListViewHolder(MediaListAdapter adapter, ItemMediaListBinding itemMediaListBinding) {
        super(itemMediaListBinding.getRoot());
        this.adapter = adapter;
        this.binding = itemMediaListBinding;
    }

    // Trims the text; null or the literal "null" becomes an empty string.
    public static final String cleanText(String str) {
        String trimmed = null;
        if (str != null) {
            String text = str.toString();
            // Only the exact lowercase text "null" is caught, and before trimming, so " null "
            // becomes "null".
            if (Intrinsics.areEqual(text, "null")) {
                text = null;
            }
            if (text != null) {
                trimmed = StringsKt.trim(text).toString();
            }
        }
        // Never returns null: null input, "null" and "  " all give "", while " abc " gives "abc".
        return trimmed == null ? "" : trimmed;
    }
}
