/*
 * Holds one address row and its name and detail text views, looked up once at construction so that
 * binding only has to set text.
 */
package com.pelledor.smartbox.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

import kotlin.jvm.internal.Intrinsics;

public final class AddressViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE;
    /**
     * Kept so the row's click lambda can reach the adapter's callback.
     */
    public final AddressAdapter adapter;
    public final TextView nameView;
    public final TextView detailView;

    static {
        DEFAULT_TYPE = 0;
    }

    public AddressViewHolder(AddressAdapter addressAdapter, View view) {
        super(view);
        this.adapter = addressAdapter;
        View findViewById = view.findViewById(R.id.tvAddressName);
        // Fails at construction if the inflated row lacks either id, rather than later during
        // binding.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.nameView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.tvAddressDetail);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.detailView = (TextView) findViewById2;
    }
}
