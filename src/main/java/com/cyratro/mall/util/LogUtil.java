package com.cyratro.mall.util;

import android.util.Log;

import com.cyratro.mall.AppConstants;

/**
 * Log output; debug messages are written only when AppConstants.DEBUG is set.
 */
public class LogUtil {

    private static final String TAG = "mall";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (AppConstants.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
