/*
 * Supplies a set of code-point arrays; the shown method returns the immutable empty set.
 */
package emojicompat;

import java.util.Set;

public abstract class EmojiSets {
    public static Set<int[]> loadEmojiSets() {
        return java.util.Collections.emptySet();
    }
}
