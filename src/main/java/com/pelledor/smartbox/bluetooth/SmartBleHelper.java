/*
 * Declares a final class with no fields or methods of its own.
 */
package com.pelledor.smartbox.bluetooth;

public final class SmartBleHelper {
}
