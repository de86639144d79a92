/*
 * Input filter that refuses any typed or pasted text that contains one of the character types it
 * checks.
 */
package com.pelledor.smartbox.activity;

import android.text.InputFilter;
import android.text.Spanned;

public final class SpecialCharFilter implements InputFilter {
    // Rejects input containing surrogate characters (19) or other symbols (28), e.g. emoji.
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source == null) {
            return null;
        }
        while (start < end) {
            int type = Character.getType(source.charAt(start));
            if (type == 19 || type == 28) {
                // Returning an empty string drops the whole inserted range, not just the offending
                // character, e.g. pasting two letters plus an emoji inserts nothing.
                return "";
            }
            start++;
        }
        // Returning null keeps the input unchanged; empty input (start equal to end) also ends
        // here.
        return null;
    }
}
