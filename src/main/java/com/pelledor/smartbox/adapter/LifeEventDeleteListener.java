/*
 * Click listener for a reminder row's delete view: it passes the item and the position captured at
 * bind time to the adapter's memberClickCallback, and does not remove the item itself.
 */
package com.pelledor.smartbox.adapter;

import android.view.View;

import com.pelledor.smartbox.bean.LifeGetEventBean;

public final class LifeEventDeleteListener implements android.view.View.OnClickListener {
    public final LifeEventAdapter adapter;
    public final LifeGetEventBean.Item item;
    public final int position;

    public LifeEventDeleteListener(LifeEventAdapter lifeEventAdapter, LifeGetEventBean.Item item2, int i) {
        this.adapter = lifeEventAdapter;
        this.item = item2;
        this.position = i;
    }

    @Override
    public final void onClick(View it) {
        this.adapter.memberClickCallback.invoke(this.item, Integer.valueOf(this.position));
    }
}
