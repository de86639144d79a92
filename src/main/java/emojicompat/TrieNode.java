package emojicompat;

/**
 * Made-up: a node of the emoji code-point trie walked by EmojiMatchState; data is set where a
 * sequence ends in an emoji.
 */
public class TrieNode {
    public EmojiInfo data;
}
