/*
 * Shows a list of NearbyAddress entries in a RecyclerView and reports a tapped entry through the
 * callback. submit replaces the whole backing list and redraws. onCreateViewHolder inflates each
 * row with the activity's layout inflater, and onBindViewHolder fills in the name and address text
 * and wires up the row click.
 */
package com.pelledor.smartbox.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AddressAdapter extends RecyclerView.Adapter {
    public final AddressSelectActivity activity;
    public final kotlin.jvm.functions.Function1<NearbyAddress, kotlin.Unit> callback;
    /**
     * Raw list owned by the adapter and changed only through submit, so getItemCount and
     * onBindViewHolder read the same contents.
     */
    public final ArrayList items;

    public AddressAdapter(AddressSelectActivity addressSelectActivity, kotlin.jvm.functions.Function1<NearbyAddress, kotlin.Unit> callback) {
        this.activity = addressSelectActivity;
        this.callback = callback;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AddressViewHolder addressViewHolder = (AddressViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(addressViewHolder, "holder");
        NearbyAddress nearbyAddress = (NearbyAddress) this.items.get(position);
        Intrinsics.checkNotNullParameter(nearbyAddress, "item");
        addressViewHolder.nameView.setText(nearbyAddress.name);
        addressViewHolder.detailView.setText(nearbyAddress.address);
        // A new listener replaces the old one on every bind, so a recycled row reports the entry
        // it currently shows, not the one it showed before.
        addressViewHolder.itemView.setOnClickListener(v -> addressViewHolder.adapter.callback.invoke(nearbyAddress));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.item_nearby_address, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new AddressViewHolder(this, inflate);
    }

    public final void submit(List<NearbyAddress> list) {
        ArrayList arrayList = this.items;
        arrayList.clear();
        // Clearing before adding gives replace semantics, e.g. submitting an empty list empties
        // the view; the elements are copied into items, so later changes to the caller's list only
        // show after the next submit.
        arrayList.addAll((Collection) list);
        // The whole list is redrawn because no per-item difference is worked out.
        notifyDataSetChanged();
    }
}
