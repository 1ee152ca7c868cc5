/*
 * Null-safe format checks: null gives false, and matches() needs the whole string to fit, with
 * email tested against Patterns.EMAIL_ADDRESS and ID against the pattern below.
 */
package com.cyratro.library.util;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * 邮箱、身份证号校验
 */
public class ValidateUtils {

    /** 15 digits, or 17 digits and a digit or X. */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    public static boolean isEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isIdCard(String idCard) {
        return idCard != null && ID_CARD.matcher(idCard).matches();
    }
}
