package com.fy.baselibrary.utils;

import java.util.regex.Pattern;

/**
 * Input checks: a mainland mobile number is 11 digits starting with 1[3-9].
 */
public class Validator {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
