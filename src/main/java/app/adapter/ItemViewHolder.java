/*
 * RecyclerView holder that, in either constructor, attaches listeners from the adapter's click and
 * long-click maps to child views of its item view, looked up by the map's integer view id. For a
 * click entry, the value is a KeyValuePair: its first part is a callback, and its second part is a
 * flag that chooses a plain ItemClickListener or an IntervalClickListener using the adapter's
 * clickInterval. On each event, the static handlers pick the callback and call it with the holder
 * and the view's id. The bound item lives in _data and is read through getData.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import bindings.BindingBase;
import callbacks.MemberClickCallback;
import checks.ArgumentChecks;
import clicks.IntervalClickListener;
import common.Defaults;
import common.KeyValuePair;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public Object _data;
    public final Context context;
    public BindingBase binding;
    public final WenZhenLogAdapter adapter;

    /**
     * Reads the callback directly from the entry's value and calls it with the holder and the view
     * id; when the value is null, nothing is called.
     */
    public static void handleLongClick(Map.Entry longClickListener, WenZhenLogAdapter adapter, ItemViewHolder holder, View view) {
        ArgumentChecks.checkParameter(longClickListener, "$longClickListener");
        ArgumentChecks.checkParameter(adapter, "this$0");
        ArgumentChecks.checkParameter(holder, "this$1");
        MemberClickCallback callback = (MemberClickCallback) longClickListener.getValue();
        if (callback == null) {
            Defaults defaults = WenZhenLogAdapter.defaults;
            callback = null;
        }
        if (callback != null) {
            callback.invoke(holder, view.getId());
        }
    }

    /**
     * Uses the KeyValuePair's first part as the per-view callback and falls back to the
     * adapter-wide onItemClick when it is null. When both are null, the click is ignored.
     */
    public static void handleClick(Map.Entry clickListener, WenZhenLogAdapter adapter, ItemViewHolder holder, View view) {
        ArgumentChecks.checkParameter(clickListener, "$clickListener");
        ArgumentChecks.checkParameter(adapter, "this$0");
        ArgumentChecks.checkParameter(holder, "this$1");
        MemberClickCallback callback = (MemberClickCallback) ((KeyValuePair) clickListener.getValue()).first;
        MemberClickCallback target = (callback != null) ? callback : adapter.onItemClick;
        if (target != null) {
            target.invoke(holder, view.getId());
        }
    }

    /**
     * Returns the bound item. If _data was never set, it reports the uninitialized property and
     * never returns normally.
     */
    public final Object getData() {
        Object data = this._data;
        if (data != null) {
            return data;
        }
        ArgumentChecks.throwUninitializedProperty("_data");
        throw null;
    }

    /**
     * Builds the holder from a plain view, so binding stays null. The adapter's context must be
     * non-null. A map id that is not found in this item view is skipped, so ids from other layouts
     * cause no error.
     */
    public ItemViewHolder(WenZhenLogAdapter adapter, View view) {
        super(view);
        ArgumentChecks.checkParameter(adapter, "this$0");
        this.adapter = adapter;
        Context ctx = adapter.context;
        ArgumentChecks.checkNotNull(ctx);
        this.context = ctx;
        for (Map.Entry entry : adapter.clickListeners.entrySet()) {
            View child = itemView.findViewById(((Number) entry.getKey()).intValue());
            if (child != null) {
                // A true flag means every click goes straight to the handler. A false flag wraps
                // the handler in an IntervalClickListener built with the adapter's clickInterval.
                if (((Boolean) ((KeyValuePair) entry.getValue()).second).booleanValue()) {
                    child.setOnClickListener(new ItemClickListener(entry, this.adapter, this, 1));
                } else {
                    WenZhenLogAdapter wa = this.adapter;
                    child.setOnClickListener(new IntervalClickListener(wa.clickInterval, new ItemClickAction(entry, wa, this)));
                }
            }
        }
        // Long clicks have no interval option; each child that is found gets a plain
        // ItemLongClickListener.
        for (Map.Entry entry : this.adapter.longClickListeners.entrySet()) {
            View child = itemView.findViewById(((Number) entry.getKey()).intValue());
            if (child != null) {
                child.setOnLongClickListener(new ItemLongClickListener(entry, this.adapter, this, 1));
            }
        }
    }

    /**
     * Does the same wiring for a data-binding layout whose root becomes itemView, and stores the
     * binding after all listeners are attached.
     */
    public ItemViewHolder(WenZhenLogAdapter adapter, ViewDataBinding binding) {
        super(binding.getRoot());
        ArgumentChecks.checkParameter(adapter, "this$0");
        this.adapter = adapter;
        Context ctx = adapter.context;
        ArgumentChecks.checkNotNull(ctx);
        this.context = ctx;
        for (Map.Entry entry : adapter.clickListeners.entrySet()) {
            View child = itemView.findViewById(((Number) entry.getKey()).intValue());
            if (child != null) {
                if (((Boolean) ((KeyValuePair) entry.getValue()).second).booleanValue()) {
                    child.setOnClickListener(new ItemClickListener(entry, this.adapter, this, 0));
                } else {
                    WenZhenLogAdapter wa = this.adapter;
                    child.setOnClickListener(new IntervalClickListener(wa.clickInterval, new ItemClickAction(entry, wa, this)));
                }
            }
        }
        for (Map.Entry entry : this.adapter.longClickListeners.entrySet()) {
            View child = itemView.findViewById(((Number) entry.getKey()).intValue());
            if (child != null) {
                child.setOnLongClickListener(new ItemLongClickListener(entry, this.adapter, this, 0));
            }
        }
        this.binding = binding;
    }
}
