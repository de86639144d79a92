/*
 * Finds emoji sequences in text by walking a code-point trie one code point at a time, and hands
 * each match to an EmojiHandler, optionally skipping emoji the paint can already draw. The
 * constructor first scans each code-point array in the given set with a LogTagHandler, which sets
 * bit value 4 in the matching EmojiInfo.flags; SpanEmojiHandler later skips emoji carrying that
 * bit. Each processEmojis call drives its own EmojiMatchState, and isSpanMatch caches its paint
 * glyph test in the low two flag bits. deleteEmojiOnKey stands apart and removes a whole
 * EmojiGlyphSpan around the cursor.
 */
package emojicompat;

import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.util.SparseArray;
import android.view.KeyEvent;

import conference.ConferenceResultCallback;
import emojidata.EmojiRepo;
import flatdata.MetadataEntry;
import graphics.GlyphTest;
import graphics.PaintSupport;

import java.util.Set;

public final class EmojiProcessor {

    public final ConferenceResultCallback metadata;
    public final EmojiRepo callback;
    public final GlyphChecker delegate;

    public EmojiProcessor(EmojiRepo repo, ConferenceResultCallback offCallback, PaintGlyphChecker glyphChecker, Set set) {
        this.metadata = offCallback;
        this.callback = repo;
        this.delegate = glyphChecker;

        // set must be non-null. Each element is an int[] of code points that is turned into a
        // String and scanned with a LogTagHandler whose tag is that same String, so only a match
        // covering the whole string gets flagged.
        if (!set.isEmpty()) {
            for (int[] a : (Set<int[]>) set) {
                String str = new String(a, 0, a.length);
                LogTagHandler handler = new LogTagHandler(str, 0);
                // With isDefault true there is no glyph test, and with a limit of 1 the scan ends
                // after the first handled match.
                processEmojis(
                        str,
                        0,
                        str.length(),
                        1,
                        true,
                        handler
                );
            }
        }
    }

    /**
     * 删除EmojiCompat处理过的光标处emoji
     */
    public static boolean deleteEmojiOnKey(Editable editable, KeyEvent keyEvent, boolean forwardDelete) {
        // Any modifier in the key's meta state makes it decline by returning false, leaving the
        // key unhandled.
        if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }
        int selStart = Selection.getSelectionStart(editable);
        int selEnd = Selection.getSelectionEnd(editable);
        // Only a collapsed cursor qualifies; a range selection or a missing selection (-1) returns
        // false.
        if (selStart == -1 || selEnd == -1 || selStart != selEnd) {
            return false;
        }
        EmojiGlyphSpan[] spans = editable.getSpans(selStart, selEnd, EmojiGlyphSpan.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }
        for (EmojiGlyphSpan span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            // A span is removed whole when the cursor touches the edge being deleted toward, or
            // sits strictly inside it. Example: for span [3,5), a backspace (forwardDelete false)
            // with the cursor at 5 deletes chars 3 and 4, while a backspace with the cursor at 3
            // does not match this span.
            if ((forwardDelete && spanStart == selStart)
                    || (!forwardDelete && spanEnd == selStart)
                    || (selStart > spanStart && selStart < spanEnd
                )) {
                // Only the first qualifying span is deleted, and true reports the key as consumed.
                editable.delete(spanStart, spanEnd);
                return true;
            }
        }
        return false;
    }

    /**
     * Checks, once per emoji, whether the paint can draw the text as a single glyph and caches the answer in the flags.
     */
    public final boolean isSpanMatch(CharSequence charSequence, int offsetStart, int offsetEnd, EmojiInfo info) {
        // The low two flag bits cache the glyph test: 0 untested, 1 no glyph, 2 has glyph. The
        // paint is queried only while the bits are 0, so each emoji is measured once.
        int resFlag = info.flags & 3;
        if (resFlag==0) {
            GlyphChecker checker = this.delegate;
            MetadataEntry entry = info.metadata();
            int offset = entry.offset(8);
            if (offset != 0) {
                entry.buffer.getShort(offset + entry.position);
            }
            PaintGlyphChecker paintChecker = (PaintGlyphChecker) checker;
            ThreadLocal builderCache = PaintGlyphChecker.builderCache;
            // One StringBuilder per thread is reused to copy the [offsetStart, offsetEnd) chars,
            // avoiding a new builder per emoji.
            if (builderCache.get() == null) {
                builderCache.set(new StringBuilder());
            }
            StringBuilder builder = (StringBuilder) builderCache.get();
            builder.setLength(0);
            for (; offsetStart < offsetEnd; offsetStart++) {
                builder.append(charSequence.charAt(offsetStart));
            }
            TextPaint paint = paintChecker.paint;
            String text = builder.toString();
            int level = PaintSupport.level;
            boolean hasGlyph = GlyphTest.hasGlyph(paint, text);
            int exclusion = info.flags & 4;
            // Bit value 4, the exclusion mark set by LogTagHandler, is kept while the two low bits
            // are replaced.
            info.flags = hasGlyph ? exclusion | 2 : exclusion | 1;
        }
        // True means the paint draws the text as one glyph, so processEmojis skips the match
        // unless isDefault is set.
        return (info.flags & 3) == 2;
    }

    /**
     * Processes the charSequence and calls EmojiHandler.handleMatch(...) for every matched emoji.
     *
     * @param charSequence the text to process.
     * @param start the char index where processing starts, inclusive.
     * @param end the char index where processing ends, exclusive.
     * @param set the maximum number of emojis to handle.
     * @param isDefault when true, matches are handled without checking whether the paint can draw them.
     * @param flag receives the matches; its getResult() is returned.
     */
    public final Object processEmojis(CharSequence charSequence, int start, int end, int set, boolean isDefault, EmojiHandler flag) {
        // Non-strict and with no exception list, so here isValidEmoji accepts a one-step match
        // only through the metadata flag or a preceding 65039.
        EmojiMatchState metadata = new EmojiMatchState(
                (TrieNode) this.callback.root,
                /* isStrict= */ false,
                null
        );
        // The first code point is read before the loop tests start < end, so start must be a valid
        // index into charSequence even for an empty range.
        int cp = Character.codePointAt(charSequence, start);
        int emojiCnt = 0;
        boolean continueProcessing = true;
        int currentEmojiIndex = start;
        int lastEmojiIndex = start;

        while (currentEmojiIndex < end && emojiCnt < set && continueProcessing) {
            SparseArray children = metadata.currentNode.children;
            TrieNode nextNode;
            if (children == null) {
                nextNode = null;
            } else {
                nextNode = (TrieNode) children.get(cp);
            }

            // 1: 重置并从匹配起点后移一个字符, 2: 继续匹配下一个字符, 3: 找到完整的emoji
            int action;
            // Trace for text "X Y", where the trie has X with data and no child Y. X, found from
            // the root, sets state 2 and advances (action 2). Y then finds no child, so X's data
            // is checked and accepted (action 3). The match from X's start to Y's start is
            // handled, and Y is tested again from the root because cp was not advanced.
            if (metadata.state != 2) {
                if (nextNode == null) {
                    metadata.reset();
                    action = 1;
                } else {
                    metadata.state = 2;
                    metadata.currentNode = nextNode;
                    metadata.sequenceCount = 1;
                    action = 2;
                }
            } else if (nextNode != null) {
                metadata.currentNode = nextNode;
                metadata.sequenceCount++;
                action = 2;
            } else if (cp == 65038) {
                metadata.reset();
                action = 1;
            } else if (cp != 65039) {
                TrieNode current = metadata.currentNode;
                if (current.data != null) {
                    if (metadata.sequenceCount == 1) {
                        if (!metadata.isValidEmoji()) {
                            metadata.reset();
                            action = 1;
                        } else {
                            metadata.lastMatchedNode = metadata.currentNode;
                            metadata.reset();
                            action = 3;
                        }
                    } else {
                        metadata.lastMatchedNode = current;
                        metadata.reset();
                        action = 3;
                    }
                } else {
                    metadata.reset();
                    action = 1;
                }
            } else {
                // Code point 65039 with no trie child is absorbed into the candidate without
                // moving in the trie. As lastCodePoint, it later makes isValidEmoji accept a
                // one-step match.
                action = 2;
            }

            // Recorded after the decision, so isValidEmoji sees the code point before the one that
            // broke the match.
            metadata.lastCodePoint = cp;

            if (action != 1) {
                if (action == 2) {
                    // Action 2 consumes cp, and the next code point is read only while still
                    // inside the range. continue skips the lastEmojiIndex update, so the candidate
                    // keeps its start.
                    currentEmojiIndex = Character.charCount(cp) + currentEmojiIndex;
                    if (currentEmojiIndex < end) {
                        cp = Character.codePointAt(charSequence, currentEmojiIndex);
                    }
                    continue;
                }
                if (action != 3) {
                    continue;
                }
                // Action 3 leaves currentEmojiIndex on the breaking code point, which becomes the
                // next candidate start. Drawable emoji that are skipped here do not count toward
                // the limit.
                if (isDefault || !isSpanMatch(charSequence, lastEmojiIndex, currentEmojiIndex, metadata.lastMatchedNode.data)) {
                    continueProcessing = flag.handleMatch(charSequence, lastEmojiIndex, currentEmojiIndex, metadata.lastMatchedNode.data);
                    emojiCnt++;
                }
            } else {
                // Action 1 resumes one code point past the candidate's start, not past the failing
                // code point, so a failed longer candidate can still yield matches that begin
                // inside it. When idle, both indexes are equal, so this just advances one code
                // point.
                currentEmojiIndex = Character.charCount(Character.codePointAt(charSequence, lastEmojiIndex)) + lastEmojiIndex;
                if (currentEmojiIndex < end) {
                    cp = Character.codePointAt(charSequence, currentEmojiIndex);
                }
            }
            // After a handled or retried step, the next candidate starts where scanning resumes.
            lastEmojiIndex = currentEmojiIndex;
        }

        // 文本结束时仍在匹配中的emoji
        if (metadata.state == 2 && metadata.currentNode.data != null
                && (metadata.sequenceCount > 1 || metadata.isValidEmoji())
                && emojiCnt < set
                && continueProcessing
                && (isDefault || !isSpanMatch(charSequence, lastEmojiIndex, currentEmojiIndex, metadata.currentNode.data))) {

            // Uses the same acceptance rules as inside the loop for a candidate cut off by end;
            // the handler's return value is not needed because scanning is over.
            flag.handleMatch(charSequence, lastEmojiIndex, currentEmojiIndex, metadata.currentNode.data);
        }

        // For SpanEmojiHandler this is null when nothing matched and it was built without a
        // spannable.
        return flag.getResult();
    }
}
