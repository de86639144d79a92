/*
 * Holds two public int arrays of integer ids, one with two entries and one with seven.
 */
package app.styleables.core;

public abstract class CoreAttrs {
    public static final int[] primaryAttrs = {
        2130969200,
        2130969793
    };

    public static final int[] secondaryAttrs = {
        16842931,
        2130969212,
        2130969213,
        2130969214,
        2130969266,
        2130969277,
        2130969278
    };
}
