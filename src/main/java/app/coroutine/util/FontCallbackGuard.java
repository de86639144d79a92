/*
 * Font-load callback that, unless cancelled, applies a typeface to the TypefaceTarget held in a
 * MultiCallback. It refreshes that target only when the typeface was accepted. On failure it uses
 * the typeface given at construction; on success it uses the retrieved one.
 */
package app.coroutine.util;

import android.graphics.Typeface;

import ble.BleRequest;

import app.obsavel.MultiCallback;

import fonts.TypefaceTarget;

public final class FontCallbackGuard extends BleRequest {
    /**
     * Once true, both callbacks return at once and leave the target untouched.
     */
    public boolean cancelled;
    public final MultiCallback target;
    public final Typeface typeface;

    public FontCallbackGuard(MultiCallback multiCallback, Typeface typeface) {
        this.typeface = typeface;
        this.target = multiCallback;
    }

    @Override // ble.BleRequest
    public final void onFontRetrievalFailed(int i) {
        if (this.cancelled) {
            return;
        }
        Object obj = this.target.target;
        // The cast requires the MultiCallback's target to be a TypefaceTarget; refresh(false) runs
        // only when applyTypeface returns true.
        TypefaceTarget typefaceTarget = (TypefaceTarget) obj;
        if (typefaceTarget.applyTypeface(this.typeface)) {
            typefaceTarget.refresh(false);
        }
    }

    @Override // ble.BleRequest
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        if (this.cancelled) {
            return;
        }
        Object obj = this.target.target;
        TypefaceTarget typefaceTarget = (TypefaceTarget) obj;
        if (typefaceTarget.applyTypeface(typeface)) {
            typefaceTarget.refresh(false);
        }
    }
}
