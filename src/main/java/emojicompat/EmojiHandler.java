/*
 * Callback for emoji matches; returning false from handleMatch stops scanning, and getResult
 * supplies the scan's result.
 */
package emojicompat;

public interface EmojiHandler {
    Object getResult();

    boolean handleMatch(CharSequence charSequence, int start, int end, EmojiInfo info);
}
