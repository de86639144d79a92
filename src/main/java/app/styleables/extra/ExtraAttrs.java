/*
 * Holds one public int array containing a single id.
 */
package app.styleables.extra;

public abstract class ExtraAttrs {
    public static final int[] compactAttrs = {
        2130968993
    };
}
