/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelledor.smartbox.activity;

public final class UnusedPlaceholderJ1 {
}
