/*
 * Reads a text appearance style into typeface, size, colour, shadow and letter-spacing values, and
 * applies them to a TextPaint. Fonts come by three routes. resolveFont loads the font resource
 * synchronously. ensureTypeface falls back to a family name or a generic family. fetchFont loads
 * asynchronously and reports through a BleRequest. applyFontAsync joins them: it paints with a
 * fallback first, then swaps in the loaded font when it arrives. The fontResolved flag is shared
 * by all routes, so a finished resolution is reused.
 */
package app.coroutine.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import ble.BleRequest;

import com.bumptech.glide.d_2;

import resources.FontResources;

import styles.Styleables;

public final class TextAppearance {
    public Typeface font;
    /**
     * Set once a font has loaded, failed or is not needed; after that resolveFont returns font
     * unchanged.
     */
    public boolean fontResolved = false;
    public final int fontResourceId;
    public float textSize;
    public final int textStyle;

    public TextAppearance(Context context, int i) {
        // The indices below are positions in Styleables.TEXT_APPEARANCE; the values read at 4, 5
        // and 14 are discarded.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(i, Styleables.TEXT_APPEARANCE);
        this.textSize = typedArrayObtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = d_2.s(context, typedArrayObtainStyledAttributes, 3);
        d_2.s(context, typedArrayObtainStyledAttributes, 4);
        d_2.s(context, typedArrayObtainStyledAttributes, 5);
        this.textStyle = typedArrayObtainStyledAttributes.getInt(2, 0);
        // Defaults to 1, which ensureTypeface maps to sans serif.
        this.fontFamilyIndex = typedArrayObtainStyledAttributes.getInt(1, 1);
        // Index 12 wins over 10 when present, and the same index supplies both the resource id and
        // the family name.
        int attrIndex = typedArrayObtainStyledAttributes.hasValue(12) ? 12 : 10;
        this.fontResourceId = typedArrayObtainStyledAttributes.getResourceId(attrIndex, 0);
        this.fontFamilyName = typedArrayObtainStyledAttributes.getString(attrIndex);
        typedArrayObtainStyledAttributes.getBoolean(14, false);
        this.shadowColor = d_2.s(context, typedArrayObtainStyledAttributes, 6);
        this.shadowDx = typedArrayObtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = typedArrayObtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = typedArrayObtainStyledAttributes.getFloat(9, 0.0f);
        typedArrayObtainStyledAttributes.recycle();
        TypedArray typedArrayObtainStyledAttributes2 = context.obtainStyledAttributes(i, Styleables.LETTER_SPACING_APPEARANCE);
        // Letter spacing is applied only when the attribute exists, so an explicit 0 still
        // overrides the paint's current spacing.
        this.hasLetterSpacing = typedArrayObtainStyledAttributes2.hasValue(0);
        this.letterSpacing = typedArrayObtainStyledAttributes2.getFloat(0, 0.0f);
        typedArrayObtainStyledAttributes2.recycle();
    }

    /**
     * Fills font only while it is null. It tries the family name with the text style first.
     * Otherwise it uses fontFamilyIndex, where 1 is sans serif, 2 serif, 3 monospace and any other
     * value the default, again with the text style.
     */
    public final void ensureTypeface() {
        if (this.font == null) {
            String str = this.fontFamilyName;
            if (str != null) {
                this.font = Typeface.create(str, this.textStyle);
            }
        }
        if (this.font == null) {
            int i = this.fontFamilyIndex;
            if (i == 1) {
                this.font = Typeface.SANS_SERIF;
            } else if (i == 2) {
                this.font = Typeface.SERIF;
            } else if (i != 3) {
                this.font = Typeface.DEFAULT;
            } else {
                this.font = Typeface.MONOSPACE;
            }
            this.font = Typeface.create(this.font, this.textStyle);
        }
    }

    /**
     * Loads the font resource synchronously unless the context is restricted. Unsupported or
     * missing resources are ignored silently and other errors are logged. In every case
     * ensureTypeface then supplies a fallback if needed, and fontResolved is set so later calls
     * return the stored result.
     */
    public final Typeface resolveFont(Context context) {
        if (this.fontResolved) {
            return this.font;
        }
        if (!context.isRestricted()) {
            try {
                Typeface loadedTypeface = FontResources.getFont(context, this.fontResourceId);
                this.font = loadedTypeface;
                if (loadedTypeface != null) {
                    this.font = Typeface.create(loadedTypeface, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException unused) {
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            }
        }
        ensureTypeface();
        this.fontResolved = true;
        return this.font;
    }

    /**
     * If the font can be obtained at once, it is resolved now; otherwise a fallback typeface is
     * set first. With no font resource (id 0) or a finished resolution, the callback gets
     * onFontRetrieved immediately. Otherwise an async load starts with a FontLoadCallback, and a
     * restricted context is reported as failure code -4.
     */
    public final void fetchFont(Context context, BleRequest bleRequest) {
        if (isFontAvailable(context)) {
            resolveFont(context);
        } else {
            ensureTypeface();
        }
        if (this.fontResourceId == 0) {
            this.fontResolved = true;
        }
        if (this.fontResolved) {
            bleRequest.onFontRetrieved(this.font, true);
            return;
        }
        try {
            FontLoadCallback fontLoadCallback = new FontLoadCallback(this, bleRequest);
            int i = this.fontResourceId;
            ThreadLocal threadLocal = FontResources.typedValueCache;
            if (context.isRestricted()) {
                fontLoadCallback.dispatchInt(-4);
            } else {
                FontResources.loadFont(context, i, new TypedValue(), 0, fontLoadCallback, false, false);
            }
        } catch (Resources.NotFoundException unused) {
            this.fontResolved = true;
            bleRequest.onFontRetrievalFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            this.fontResolved = true;
            bleRequest.onFontRetrievalFailed(-3);
        }
    }

    /**
     * Probes for the font by calling loadFont with no callback; a non-null result means available.
     * Id 0 or a restricted context gives false.
     */
    public final boolean isFontAvailable(Context context) {
        Typeface typeface = null;
        if (this.fontResourceId == 0) {
            return false;
        }
        ThreadLocal threadLocal = FontResources.typedValueCache;
        if (!context.isRestricted()) {
            typeface = FontResources.loadFont(context, this.fontResourceId, new TypedValue(), 0, null, false, true);
        }
        return typeface != null;
    }

    public final void applyToPaint(Context context, TextPaint textPaint, BleRequest bleRequest) {
        applyFontAsync(context, textPaint, bleRequest);
        ColorStateList colorStateList = this.textColor;
        // With no text colour the paint becomes opaque black (0xFF000000); likewise a missing
        // shadow colour gives 0.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        ColorStateList colorStateList2 = this.shadowColor;
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor()) : 0);
    }

    /**
     * A ready font is applied once. Otherwise the paint gets the fallback now, and fetchFont is
     * given a PaintFontCallback, which reapplies the real font to the same paint when it arrives.
     */
    public final void applyFontAsync(Context context, TextPaint textPaint, BleRequest bleRequest) {
        if (isFontAvailable(context)) {
            applyFontToPaint(context, textPaint, resolveFont(context));
            return;
        }
        ensureTypeface();
        applyFontToPaint(context, textPaint, this.font);
        fetchFont(context, new PaintFontCallback(this, context, textPaint, bleRequest));
    }

    public final void applyFontToPaint(Context context, TextPaint textPaint, Typeface typeface) {
        // A non-null result from d_2.C replaces the typeface; null keeps the one passed in.
        Typeface adjustedTypeface = d_2.C(context.getResources().getConfiguration(), typeface);
        if (adjustedTypeface != null) {
            typeface = adjustedTypeface;
        }
        textPaint.setTypeface(typeface);
        // Only style bits the typeface lacks are synthesised. For example, textStyle 3 on a
        // typeface of style 1 gives (~1) & 3 = 2, so fake bold is off and the skew is -0.25.
        int style = (~typeface.getStyle()) & this.textStyle;
        textPaint.setFakeBoldText((style & 1) != 0);
        textPaint.setTextSkewX((style & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }

    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final ColorStateList textColor;
    public final int fontFamilyIndex;
    public final String fontFamilyName;
    public final float letterSpacing;
    public final boolean hasLetterSpacing;
}
