package com.pelledor.smartbox.activity;

/**
 * AboutActivity's companion holder; it has no members.
 */
public final class AboutActivityCompanion {
}
