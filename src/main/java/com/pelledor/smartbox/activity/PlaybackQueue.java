/*
 * Holds a playback queue as four string lists for URLs, titles, subtitles and covers, plus the
 * index of the current entry. It has value-based equals, hashCode and toString.
 */
package com.pelledor.smartbox.activity;

import java.util.ArrayList;

public final class PlaybackQueue {

    /**
     * The lists are stored as given with no copy, so later changes to a caller's list show through
     * here and change hashCode.
     */
    public final ArrayList<String> urls;

    public final ArrayList<String> titles;

    public final ArrayList<String> subtitles;

    public final ArrayList<String> covers;

    /**
     * Never checked against the list sizes, so any int, negative included, is accepted.
     */
    public final int currentIndex;

    public PlaybackQueue(ArrayList<String> urls, ArrayList<String> titles, ArrayList<String> subtitles, ArrayList<String> covers, int currentIndex) {
        this.urls = urls;
        this.titles = titles;
        this.subtitles = subtitles;
        this.covers = covers;
        this.currentIndex = currentIndex;
    }

    /**
     * The text starts with PlayQueue rather than the class name, giving output like
     * PlayQueue(urls=[...], ..., currentIndex=2).
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("PlayQueue(urls=");
        sb.append(this.urls);
        sb.append(", titles=");
        sb.append(this.titles);
        sb.append(", subtitles=");
        sb.append(this.subtitles);
        sb.append(", covers=");
        sb.append(this.covers);
        sb.append(", currentIndex=");
        return sb.append(this.currentIndex).append(')').toString();
    }

    public final boolean equals(Object obj) {
        PlaybackQueue playbackQueue;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackQueue)) {
            return false;
        }
        playbackQueue = (PlaybackQueue) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.urls, playbackQueue.urls) && kotlin.jvm.internal.Intrinsics.areEqual(this.titles, playbackQueue.titles) && kotlin.jvm.internal.Intrinsics.areEqual(this.subtitles, playbackQueue.subtitles) && kotlin.jvm.internal.Intrinsics.areEqual(this.covers, playbackQueue.covers) && this.currentIndex == playbackQueue.currentIndex;
    }

    public final int hashCode() {
        // Folds the fields with the usual 31 multiplier, urls first. For example, with every list
        // hash at zero and currentIndex 3, the result is 3.
        return Integer.hashCode(this.currentIndex) + ((this.covers.hashCode() + ((this.subtitles.hashCode() + ((this.titles.hashCode() + (this.urls.hashCode() * 31)) * 31)) * 31)) * 31);
    }
}
