package com.fy.baselibrary.utils.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints a drawable with a colour per state (a selector).
 */
public class TintUtils {

    public static Drawable tintSelector(Drawable drawable, int[] colors, int[][] states) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, new ColorStateList(states, colors));
        return wrapped;
    }
}
