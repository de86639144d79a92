/*
 * Long-click listener that stores a long-click map entry, the adapter and the holder, and forwards
 * each long press with the pressed view to ItemViewHolder.handleLongClick.
 */
package app.adapter;

import android.view.View;

import java.util.Map;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int variant;
    public final Map.Entry entry;
    public final WenZhenLogAdapter adapter;
    public final ItemViewHolder holder;

    public ItemLongClickListener(Map.Entry entry, WenZhenLogAdapter adapter, ItemViewHolder holder, int variant) {
        this.variant = variant;
        this.entry = entry;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ItemViewHolder.handleLongClick(this.entry, this.adapter, this.holder, view);
        // Returning true marks the long press as handled, so Android does not also perform a
        // normal click on it.
        return true;
    }
}
