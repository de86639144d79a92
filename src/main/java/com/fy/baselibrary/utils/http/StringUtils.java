package com.fy.baselibrary.utils.http;

/**
 * String checks of the request layer.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
