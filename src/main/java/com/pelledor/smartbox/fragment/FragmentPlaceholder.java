/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelledor.smartbox.fragment;

public final class FragmentPlaceholder {
}
