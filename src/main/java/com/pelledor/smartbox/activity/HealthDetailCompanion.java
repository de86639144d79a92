package com.pelledor.smartbox.activity;

/**
 * Companion object of HealthDetailActivity; it holds no members.
 */
public final class HealthDetailCompanion {
}
