/*
 * An empty final class that declares no fields or methods, only the implicit default constructor.
 */
package com.pelledor.smartbox.activity;

public final class Placeholder {
}
