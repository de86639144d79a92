package com.pelledor.smartbox.activity;

/**
 * Companion object of VideoPlayerActivity; it holds no members.
 */
public final class VideoPlayerCompanion {
}
