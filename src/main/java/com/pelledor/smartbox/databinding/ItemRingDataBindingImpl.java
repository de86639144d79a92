/*
 * Concrete binding for item_ring_data that copies a RingDataItem's title, value and unit into
 * three text views. mDirtyFlags uses bit 1 for a new item and bit 2 for a full invalidation.
 * setItem and invalidateAll set a bit and call requestRebind, and executeBindings reads and clears
 * the bits under the lock, then writes the texts. The root CardView and icon are only mapped,
 * never written.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.RingDataItem;

public class ItemRingDataBindingImpl extends ItemRingDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only ivIcon is looked up by id, at slot 4; slots 1 to 3, which become tvTitle, tvValue and
     * tvUnit, are filled by mapBindings without an entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    private final CardView mboundView0;

    public ItemRingDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemRingDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 feeds tvTitle, 3 tvUnit and 2 tvValue, while the icon is slot 4, the last of the
        // five slots requested above.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[4], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        // The three text views carry tags that are cleared here once mapping is done; their text
        // is set only in executeBindings.
        this.tvTitle.setTag(null);
        this.tvUnit.setTag(null);
        this.tvValue.setTag(null);
        setRootTag(root);
        // Sets the flags to 2, replacing the -1 assigned above, so the first executeBindings
        // writes all texts even before any item is set.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.ivIcon, 4);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means rebind everything; it is included in the mask 3 that executeBindings
            // tests.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the item; any other id leaves the binding unchanged and returns false.
        if (1 == variableId) {
            setItem((RingDataItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(RingDataItem Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 1 marks the item as changed; OR keeps a pending bit 2 from invalidateAll.
            this.mDirtyFlags |= 1;
        }
        // Tells property listeners that id 1, the item, changed, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        String itemUnit;
        String itemValue;
        String ItemTitle;
        long dirtyFlags;
        // Reading and clearing under the same lock as setItem means a setItem that lands after
        // this point sets a fresh bit and gets its own rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RingDataItem item = this.mItem;
        // With either bit set and no item, all three texts are cleared. For example, right after
        // construction the flags are 2 and mItem is null, so 2 & 3 = 2 and each view gets null
        // text.
        if ((dirtyFlags & 3) == 0 || item == null) {
            itemUnit = null;
            itemValue = null;
            ItemTitle = null;
        } else {
            ItemTitle = item.getTitle();
            itemValue = item.getValue();
            itemUnit = item.getUnit();
        }
        // Flags of 1 after setItem also give 1 & 3 = 1, so the title, unit and value strings are
        // written in one pass.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, ItemTitle);
            TextViewBindingAdapter.setText(this.tvUnit, itemUnit);
            TextViewBindingAdapter.setText(this.tvValue, itemValue);
        }
    }
}
