package com.cyratro.mall.third.web;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析url中的参数
 */

public class UrlQueryParser {

    /**
     * Returns the key/value pairs after the first '?' (up to a following '#'), values not decoded.
     * A url without a query gives an empty map; a key without '=' maps to "".
     */
    public static Map<String, String> parse(String url) {
        Map<String, String> params = new HashMap<>();
        if (url == null) {
            return params;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        String query = url.substring(start + 1);
        int end = query.indexOf('#');
        if (end >= 0) {
            query = query.substring(0, end);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }
}
