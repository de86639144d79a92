/*
 * Holds only an empty final class, with no members at all.
 */
package com.pelledor.smartbox.activity;

public final class EmptyUtil {}
