/*
 * Holds no fields or methods, only the implicit default constructor.
 */
package com.pelledor.smartbox.activity;

public final class EmptyActivityStubA {

}
