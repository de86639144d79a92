/*
 * Turns each match into an EmojiGlyphSpan on an EmojiSpannable. If none was supplied, it creates
 * one from the scanned text on the first span. getResult returns that spannable, or the
 * constructor's possibly null value if no span was added.
 */
package emojicompat;

import android.text.Spannable;
import android.text.SpannableString;

import conference.ConferenceResultCallback;

public final class SpanEmojiHandler implements EmojiHandler {
    public EmojiSpannable spannable;

    public SpanEmojiHandler(EmojiSpannable spannable, ConferenceResultCallback spanFactory) {
        this.spannable = spannable;
        this.emojiMetadata = spanFactory;
    }

    @Override
    public final Object getResult() {
        return this.spannable;
    }

    @Override
    public final boolean handleMatch(CharSequence charSequence, int start, int end, EmojiInfo info) {
        // Emoji flagged with bit value 4 are skipped, and the scan continues.
        if ((info.flags & 4) > 0) {
            return true;
        }
        if (this.spannable == null) {
            // A Spannable input receives the spans directly; any other text is first copied into a
            // SpannableString.
            this.spannable = new EmojiSpannable(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        this.emojiMetadata.getClass();
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays outside
        // the span.
        this.spannable.setSpan(new EmojiGlyphSpan(info), start, end, 33);
        return true;
    }

    public final ConferenceResultCallback emojiMetadata;
}
