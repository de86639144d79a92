/*
 * Declares an empty final class; it has no members at all.
 */
package com.pelledor.smartbox.activity;

public final class PlaceholderC2 {
}
