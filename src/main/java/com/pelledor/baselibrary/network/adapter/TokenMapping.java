/*
 * Builds a table indexed by JsonToken ordinal that gives six ordinals the case numbers 1 to 6 and
 * leaves the rest at 0; its indices and values match StringTokenMapping entry for entry.
 */
package com.pelledor.baselibrary.network.adapter;

import com.google.gson.stream.JsonToken;

/**
 * Maps token ordinals to switch case numbers.
 */
public abstract class TokenMapping {
    public static final int[] cases;

    static {
        // Sized from JsonToken.values(), so every token's ordinal is a valid index and unlisted
        // ordinals keep the default 0.
        int[] mapping = new int[JsonToken.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[6] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[7] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[8] = 6;
        } catch (NoSuchFieldError e) {}
        cases = mapping;
    }
}
