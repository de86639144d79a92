/*
 * Sends a tap on one address-member row to one of the two callbacks held by AddressMemberAdapter,
 * passing that row's AddRessListBean. The adapter creates a new instance for each clickable view
 * on every bind, and the stored mode picks the callback when the tap happens.
 */
package com.pelledor.smartbox.adapter;

import android.view.View;

import com.pelledor.smartbox.bean.AddRessListBean;

public final class AddressClickListener implements View.OnClickListener {
    // 0: video button, otherwise the whole item
    public final int mode;
    public final AddressMemberAdapter adapter;
    public final AddRessListBean item;

    public AddressClickListener(AddressMemberAdapter adapter, AddRessListBean item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                {
                    this.adapter.onVideoClick.invoke(this.item);
                    return;
                }
            // Any mode other than 0 ends up here. The adapter passes 1 for the whole row.
            default:
                {
                    this.adapter.onItemClick.invoke(this.item);
                    return;
                }
        }
    }
}
