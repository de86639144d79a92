/*
 * Holds one scan's position in the emoji trie. State 1 means idle at the root and state 2 means
 * inside a candidate sequence, with sequenceCount counting the trie steps taken. isValidEmoji
 * decides whether a one-step match counts.
 */
package emojicompat;

import flatdata.MetadataEntry;

import java.util.Arrays;

public final class EmojiMatchState {
    public final boolean isStrict;
    public final int[] exceptionCodePoints;
    public int state = 1;
    public TrieNode lastMatchedNode;
    public int lastCodePoint;
    public int sequenceCount;
    public TrieNode currentNode;
    public final TrieNode rootNode;

    public EmojiMatchState(TrieNode root, boolean isStrict, int[] exceptionCodePoints) {
        this.rootNode = root;
        currentNode = rootNode;
        this.isStrict = isStrict;
        this.exceptionCodePoints = exceptionCodePoints;
    }

    /**
     * Leaves lastMatchedNode and lastCodePoint untouched, so processEmojis can still read the
     * match after resetting.
     */
    public final void reset() {
        state = 1;
        currentNode = rootNode;
        sequenceCount = 0;
    }

    public final boolean isValidEmoji() {
        // 元数据表第6项非零时视为默认以emoji样式显示
        MetadataEntry entry = currentNode.data.metadata();
        int offset = entry.offset(6);
        if (offset != 0 && entry.buffer.get(offset + entry.position) != 0) return true;
        // A code point 65039 seen just before the break also accepts the match. In strict mode the
        // match is accepted unless its first code point is in exceptionCodePoints, which
        // binarySearch needs sorted ascending.
        if (lastCodePoint == 65039) return true;
        if (isStrict) {
            int[] codePoints = exceptionCodePoints;
            if (codePoints == null) return true;
            if (Arrays.binarySearch(codePoints, currentNode.data.codepointAt(0)) < 0){
                return true;
            }
        }
        return false;
    }
}
