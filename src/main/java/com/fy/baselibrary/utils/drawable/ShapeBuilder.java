/*
 * Builds a rectangular GradientDrawable through chained calls that each change the one drawable
 * the builder holds. build returns that drawable, and setBackBg applies it to a view. Colours are
 * resource ids resolved against the application context; stroke width and radius are already in
 * pixels.
 */
package com.fy.baselibrary.utils.drawable;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fy.baselibrary.base.BaseApplication;

/**
 * Builds a rectangle background: ShapeBuilder.create().solid(colorRes).stroke(px, colorRes)
 * .radius(px).setBackBg(view).
 */
public class ShapeBuilder {
    /**
     * Every build and setBackBg call of one builder shares this drawable. A later change therefore
     * also alters backgrounds already set from it.
     */
    private final GradientDrawable drawable = new GradientDrawable();

    private ShapeBuilder() {
        drawable.setShape(GradientDrawable.RECTANGLE);
    }

    public static ShapeBuilder create() {
        return new ShapeBuilder();
    }

    public ShapeBuilder solid(int colorRes) {
        drawable.setColor(ContextCompat.getColor(BaseApplication.getAppContext(), colorRes));
        return this;
    }

    public ShapeBuilder stroke(int width, int colorRes) {
        drawable.setStroke(width, ContextCompat.getColor(BaseApplication.getAppContext(), colorRes));
        return this;
    }

    public ShapeBuilder radius(float radius) {
        drawable.setCornerRadius(radius);
        return this;
    }

    public GradientDrawable build() {
        return drawable;
    }

    public void setBackBg(View view) {
        if (view != null) view.setBackground(drawable);
    }
}
