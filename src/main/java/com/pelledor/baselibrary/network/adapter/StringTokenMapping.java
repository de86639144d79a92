package com.pelledor.baselibrary.network.adapter;

import com.google.gson.stream.JsonToken;

/**
 * Maps token ordinals to the switch case numbers used by {@link StringDefaultFalseAdapter}.
 */
public abstract class StringTokenMapping {
    /**
     * Values 1 to 6 select the matching cases in the adapter's switch. Unset indexes stay 0 and
     * reach its default branch, which throws.
     */
    public static final int[] cases;

    static {
        // The length follows JsonToken.values(), so the array must cover every index the adapter looks up.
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
