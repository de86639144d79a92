/*
 * Declares an empty class with no fields or methods.
 */
package com.pelledor.smartbox.utils;

public class JpushNotifictionUtil {
}
