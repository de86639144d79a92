/*
 * Turns a drawable into a tinted selector with two colors. One color is used for the pressed,
 * selected, checked and activated states, and the other for every other state. Both colors are
 * read from resources through the application context.
 */
package com.pelledor.smartbox.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.fy.baselibrary.utils.drawable.TintUtils;
import com.pelledor.smartbox.BaseApp;

public class SelectorUtils {

    private SelectorUtils() {
    }

    /**
     * Gets the selector.
     *
     * @param hasSelectColor 支持点击变色
     * @param normalColor    下面颜色列表请对应上面两个状态
     * @return the selector
     */
    public static Drawable getSelector(Drawable drawable, @ColorRes int hasSelectColor,
                                       @ColorRes int normalColor) {
        // A state list picks the first matching row, so the empty row, which matches any state,
        // must stay last as the default.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_checked},
                new int[]{android.R.attr.state_activated},
                new int[]{}
        };

        Context context = BaseApp.getAppContext();

        int hasSelect = ContextCompat.getColor(context, hasSelectColor);

        // Indexed to match states: four entries of the highlight color, then the normal color.
        int[] colors = new int[]{
                hasSelect, hasSelect, hasSelect, hasSelect,  ContextCompat.getColor(context, normalColor)
        };
        return TintUtils.tintSelector(drawable, colors, states);
    }

}
