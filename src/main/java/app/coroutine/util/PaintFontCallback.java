/*
 * Decorator for a BleRequest font callback. When a font arrives it is first applied to a TextPaint
 * through TextAppearance.applyFontToPaint and then passed to the delegate; failures go to the
 * delegate unchanged.
 */
package app.coroutine.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import ble.BleRequest;

public final class PaintFontCallback extends BleRequest {
    public final TextAppearance appearance;
    public final Context context;
    public final BleRequest delegate;
    public final TextPaint paint;

    public PaintFontCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, BleRequest bleRequest) {
        this.appearance = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.delegate = bleRequest;
    }

    @Override // ble.BleRequest
    public final void onFontRetrievalFailed(int i) {
        this.delegate.onFontRetrievalFailed(i);
    }

    @Override // ble.BleRequest
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        // Applying the font before delegating means the delegate already sees the updated paint.
        this.appearance.applyFontToPaint(this.context, this.paint, typeface);
        this.delegate.onFontRetrieved(typeface, z);
    }
}
