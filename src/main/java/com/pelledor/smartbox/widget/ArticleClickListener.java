package com.pelledor.smartbox.widget;

import android.view.View;

import com.pelledor.smartbox.bean.InformationItemBean;

import functions.ClickCallback;

import checks.ArgumentChecks;

/**
 * Forwards a click to the callback with the stored item. Variant 0 passes the item even if it is
 * null. Every other variant throws on a null item before calling back.
 */
public final class ArticleClickListener implements View.OnClickListener {
    public final int variant;
    public final ClickCallback onItemClick;
    public final InformationItemBean item;

    public ArticleClickListener(ClickCallback clickCallback, InformationItemBean informationItemBean, int i) {
        this.variant = i;
        // The callback must not be null in any variant, or onClick throws.
        this.onItemClick = clickCallback;
        this.item = informationItemBean;
    }

    @Override
    public final void onClick(View view) {
        int i = variant;
        ClickCallback clickCallback = this.onItemClick;
        InformationItemBean informationItemBean = this.item;
        switch (i) {
            case 0:
                ArgumentChecks.checkNotNullParameter(clickCallback, "$onItemClick");
                clickCallback.invoke(informationItemBean);
                break;
            default:
                // This variant also requires a non-null item.
                ArgumentChecks.checkNotNullParameter(clickCallback, "$onItemClick");
                ArgumentChecks.checkNotNullParameter(informationItemBean, "$item");
                clickCallback.invoke(informationItemBean);
                break;
        }
    }
}
