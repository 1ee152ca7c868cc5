package com.cyratro.library.util;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 价格格式化与字符串工具
 */
public class PriceFormatter {

    /**
     * Two decimals, rounded half up: 12.5 gives "12.50".
     */
    public static String format(double price) {
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPrice(double price) {
        return format(price);
    }

    /**
     * URL-encodes text in the given charset, UTF-8 when charset is null.
     */
    public static String urlEncode(String text, String charset) {
        try {
            return URLEncoder.encode(text, charset == null ? "UTF-8" : charset);
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static String removeChars(String text, String chars) {
        return text == null ? null : text.replace(chars, "");
    }

    /**
     * The first group of the first match of regex in text, or "" when nothing matches.
     */
    public static String findFirstMatch(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        if (!matcher.find()) {
            return "";
        }
        return matcher.groupCount() > 0 ? matcher.group(1) : matcher.group();
    }
}
