package com.pelledor.smartbox.activity;

/**
 * Companion object of HealthyFileActivity; it holds no members.
 */
public final class HealthyFileCompanion {
}
