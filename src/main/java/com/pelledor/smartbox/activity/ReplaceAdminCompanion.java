package com.pelledor.smartbox.activity;

/**
 * Empty holder with no members and no state.
 */
public final class ReplaceAdminCompanion {
}
