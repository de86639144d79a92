/*
 * Draws progress as a ring from two fields, progress and max: each setter checks the new value and
 * calls invalidate(), and onDraw turns the pair into an arc sweep and a whole-number percentage.
 */
package com.pelledor.smartbox.ui.wigth.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring-shaped progress (0..max) with the percentage in the middle, used by the device-config
 * screen while it waits for the device list.
 */
public class DonutProgress extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int max = 100;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(10f);
        ringPaint.setColor(0xFF1E88E5);
        textPaint.setColor(0xFF1E88E5);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(36f);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps into 0..max; with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // Zero or negative values are ignored, which keeps max positive for the divisions in
        // onDraw.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Starts at 12 o'clock and sweeps clockwise; progress 25 of max 100 gives 360 * 25 / 100 =
        // 90 degrees.
        canvas.drawArc(oval, -90f, 360f * progress / max, false, ringPaint);
        // Integer division truncates, so 1 of 3 shows 33%; subtracting half of descent + ascent
        // moves the baseline so the text's middle sits on the view's centre.
        canvas.drawText(progress * 100 / max + "%", getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
