/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelledor.baselibrary.mvvmbase;

public final class PlaceholderHolder {
}
