/*
 * A plain view that paints its full bounds with opaque light gray (235, 235, 235), using an
 * anti-aliased paint created once in the constructor.
 */
package com.amap.api.col.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ColorView extends View {
    public static final int BACKGROUND_COLOR = Color.argb(255, 235, 235, 235);
    private Paint paint;

    static {
        Color.argb(255, 21, 21, 21);
    }

    public ColorView(Context ctx) {
        super(ctx);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(BACKGROUND_COLOR);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Reads the current width and height on each draw, so the fill follows any resize.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
