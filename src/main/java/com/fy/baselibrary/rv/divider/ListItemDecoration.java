/*
 * Draws a solid divider below every visible child of a RecyclerView. The constructor turns the
 * Builder's dp height into pixels once. getItemOffsets reserves that many pixels under each item,
 * and onDraw paints into that strip, so both must use the same height.
 */
package com.fy.baselibrary.rv.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A 1 px divider under each row of a vertical list: new ListItemDecoration.Builder().create(ctx).
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;

    private ListItemDecoration(Builder builder, Context context) {
        paint.setColor(builder.color);
        // The height is scaled by density, truncated, then held to at least 1 px. The default 0.5
        // dp gives 0.75 at density 1.5, truncated to 0 and raised to 1; at density 4 it gives 2
        // px.
        height = Math.max(1, (int) (builder.heightDp * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The rectangle spans the parent's width inside its left and right padding, from the
            // child's bottom edge down through the offset reserved for it.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
        }
    }

    public static class Builder {
        private int color = Color.parseColor("#EEEEEE");
        private float heightDp = 0.5f;

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setHeight(float heightDp) {
            this.heightDp = heightDp;
            return this;
        }

        public ListItemDecoration create(Context context) {
            return new ListItemDecoration(this, context);
        }
    }
}
