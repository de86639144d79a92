package com.pelledor.smartbox.activity;

/**
 * MainActivity's companion object (MainActivity.Companion); it holds no members.
 */
public final class MainCompanion {
}
