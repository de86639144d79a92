/*
 * One click listener shared by several adapters, where the mode picks which adapter type owner is
 * cast to and which callback receives data. Mode 0 sends a Uri to FeedbackAdapter.onImageClick.
 * Modes 1 to 3 send an item to onItemClick of InformationAdapter, LifeEventAdapter and
 * Item8Adapter in that order, and any other mode goes to AddressListAdapter. The creator must
 * match owner, data and mode, because a mismatch throws ClassCastException when clicked, not when
 * built.
 */
package com.pelledor.smartbox.adapter;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.bean.AddRessListBean;
import com.pelledor.smartbox.bean.InformationItemBean;
import com.pelledor.smartbox.bean.MediaListItem;
import com.pelledor.smartbox.bean.LifeGetEventBean;

public final class MultiTypeClickListener implements View.OnClickListener {
    // Selects which adapter type the owner is and which callback to invoke
    public final int mode;
    public final RecyclerView.Adapter owner;
    /**
     * Stored as Object and cast only in onClick, so its real type must match the case its mode
     * selects.
     */
    public final Object data;

    public MultiTypeClickListener(RecyclerView.Adapter owner, Object data, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                {
                    FeedbackAdapter adapter = (FeedbackAdapter) this.owner;
                    Uri uri = (Uri) this.data;
                    adapter.onImageClick.invoke(uri);
                    return;
                }
            case 1:
                {
                    InformationAdapter adapter = (InformationAdapter) this.owner;
                    InformationItemBean bean = (InformationItemBean) this.data;
                    int flag = InformationViewHolder.FLAG;
                    adapter.onItemClick.invoke(bean);
                    return;
                }
            case 2:
                {
                    LifeEventAdapter adapter = (LifeEventAdapter) this.owner;
                    LifeGetEventBean.Item item = (LifeGetEventBean.Item) this.data;
                    int flag = LifeEventViewHolder.FLAG;
                    adapter.onItemClick.invoke(item);
                    return;
                }
            case 3:
                {
                    Item8Adapter adapter = (Item8Adapter) this.owner;
                    MediaListItem item = (MediaListItem) this.data;
                    int flag = Item8ViewHolder.FLAG;
                    adapter.onItemClick.invoke(item);
                    return;
                }
            // Any mode above 3 or below 0 falls into the address-list branch.
            default:
                {
                    AddressListAdapter adapter = (AddressListAdapter) this.owner;
                    AddRessListBean bean = (AddRessListBean) this.data;
                    int flag = AddressListViewHolder.FLAG;
                    adapter.onItemClick.invoke(bean);
                    return;
                }
        }
    }
}
