/*
 * Click listener that hands a stored item bean to a stored callback when the view is tapped. The
 * variant number given at construction only decides whether the item is null-checked, in addition
 * to the callback, before the callback receives it.
 */
package com.pelledor.smartbox.widget;

import android.view.View;

import com.pelledor.smartbox.bean.InformationItemBean;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleClickListener implements View.OnClickListener {
    public final int variant;
    public final Function1 onItemClick;
    public final InformationItemBean item;

    /**
     * Arguments arrive as callback, item, variant, which is a different order from the fields they
     * fill.
     */
    public ArticleClickListener(Function1 clickCallback, InformationItemBean informationItemBean, int i) {
        this.variant = i;
        this.onItemClick = clickCallback;
        this.item = informationItemBean;
    }

    @Override
    public final void onClick(View view) {
        int i = variant;
        Function1 clickCallback = this.onItemClick;
        InformationItemBean informationItemBean = this.item;
        switch (i) {
            case 0:
                // Variant 0 checks only the callback, so a null item is passed through to the
                // callback unchanged.
                Intrinsics.checkNotNullParameter(clickCallback, "$onItemClick");
                clickCallback.invoke(informationItemBean);
                break;
            default:
                // This variant also requires a non-null item.
                Intrinsics.checkNotNullParameter(clickCallback, "$onItemClick");
                Intrinsics.checkNotNullParameter(informationItemBean, "$item");
                clickCallback.invoke(informationItemBean);
                break;
        }
    }
}
