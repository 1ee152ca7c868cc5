/*
 * Static helpers that show a toast from any context: each overload ends in makeText on the
 * context's application context. show, showShort and showToast use the short duration, and
 * showLong uses the long one. The resource-id overloads first turn the id into text through
 * context.getString, which throws for an id that is not a string resource.
 */
package com.cyratro.library.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司提示
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void showShort(Context context, String text) {
        show(context, text);
    }

    public static void showShort(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showLong(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    public static void showLong(Context context, int resId) {
        showLong(context, context.getString(resId));
    }
}
