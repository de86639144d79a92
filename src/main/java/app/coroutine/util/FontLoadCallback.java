/*
 * Passes a CommonUiHelper font result back to a TextAppearance and a BleRequest. Either outcome
 * marks the appearance's font as resolved, so a later resolveFont call returns the stored font
 * instead of loading again.
 */
package app.coroutine.util;

import android.graphics.Typeface;

import ble.BleRequest;

import com.pelledor.baselibrary.network.utils.CommonUiHelper;

public final class FontLoadCallback extends CommonUiHelper {
    public final BleRequest callback;
    public final TextAppearance appearance;

    public FontLoadCallback(TextAppearance textAppearance, BleRequest bleRequest) {
        this.appearance = textAppearance;
        this.callback = bleRequest;
    }

    @Override // com.pelledor.baselibrary.network.utils.CommonUiHelper
    public final void onInt(int i) {
        TextAppearance textAppearance = this.appearance;
        textAppearance.fontResolved = true;
        this.callback.onFontRetrievalFailed(i);
    }

    @Override // com.pelledor.baselibrary.network.utils.CommonUiHelper
    public final void onTypeface(Typeface typeface) {
        TextAppearance textAppearance = this.appearance;
        // The loaded typeface is re-created with the appearance's text style before it is stored
        // and forwarded, and the forwarded flag is false.
        textAppearance.font = Typeface.create(typeface, textAppearance.textStyle);
        this.appearance.fontResolved = true;
        this.callback.onFontRetrieved(this.appearance.font, false);
    }
}
