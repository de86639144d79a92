/*
 * Builds a lookup table indexed by JsonToken ordinal that gives four ordinals the case numbers 1
 * to 4 and leaves every other ordinal at 0.
 */
package com.pelledor.baselibrary.network.adapter;

import com.google.gson.stream.JsonToken;

/**
 * Maps the ordinals of scalar tokens to switch case numbers.
 */
public abstract class ScalarTokenMapping {
    public static final int[] cases;

    static {
        // Sizing from JsonToken.values() makes every token's ordinal a valid index.
        int[] mapping = new int[JsonToken.values().length];
        try {
            mapping[8] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[7] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[6] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[5] = 4;
        } catch (NoSuchFieldError e) {}
        cases = mapping;
    }
}
