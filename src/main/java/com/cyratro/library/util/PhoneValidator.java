/*
 * Accepts only 11-digit numbers that start with 1 followed by a digit from 3 to 9; null gives
 * false.
 */
package com.cyratro.library.util;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class PhoneValidator {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
