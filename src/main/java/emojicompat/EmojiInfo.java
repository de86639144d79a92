package emojicompat;

import flatdata.MetadataEntry;

/**
 * Made-up: the metadata of one emoji (its flatbuffer entry and its code points), as read by
 * EmojiMatchState and EmojiHandler.
 */
public class EmojiInfo {
    private final MetadataEntry entry;
    private final int[] codepoints;

    public EmojiInfo(MetadataEntry entry, int[] codepoints) {
        this.entry = entry;
        this.codepoints = codepoints;
    }

    public MetadataEntry metadata() {
        return entry;
    }

    public int codepointAt(int index) {
        return codepoints[index];
    }
}
