/*
 * Declares an empty utility class with no members.
 */
package com.pelledor.smartbox.ui.activity.platform;

public class NetUtils {
}
