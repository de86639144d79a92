/*
 * Click listener that stores a click-map entry, the adapter and the holder, and forwards each
 * click with the clicked view to ItemViewHolder.handleClick.
 */
package app.adapter;

import android.view.View;

import java.util.Map;

public final class ItemClickListener implements View.OnClickListener {
    public final int variant;
    public final Map.Entry entry;
    public final WenZhenLogAdapter adapter;
    public final ItemViewHolder holder;

    public ItemClickListener(Map.Entry entry, WenZhenLogAdapter adapter, ItemViewHolder holder, int variant) {
        this.variant = variant;
        this.entry = entry;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ItemViewHolder.handleClick(this.entry, this.adapter, this.holder, view);
    }
}
