package com.pelledor.smartbox.activity;

/**
 * Companion object of AudioPlayerActivity; it holds no members.
 */
public final class AudioPlayerActivityCompanion {
}
