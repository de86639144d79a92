/*
 * Declares an empty final class with no members of its own.
 */
package com.pelledor.smartbox.vm;

public final class VmPlaceholderB {
}
