/*
 * Gathers static window and view helpers: status bar color, icon tone and translucency, dp and
 * pixel conversion, margins and padding, and showing or hiding the soft keyboard. It also covers
 * saving a web view's visible area. setColor and setDarkMode do nothing below their required API
 * level. For a capture, captureWebView's bitmap can be passed to saveBitmap, and the resulting
 * file to notifyMediaScanner.
 */
package com.cyratro.library.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 状态栏、屏幕尺寸、键盘与截图工具
 */
public class StatusBarUtils {

    public static void setColor(Activity activity, int color) {
        // Does nothing below Lollipop. Translucent status is cleared because it keeps
        // setStatusBarColor from showing, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window
        // paint the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * dark true gives dark status bar text and icons (for a light bar), false light ones.
     */
    public static void setDarkMode(Activity activity, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so below that the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // The current flags are read and only the light-status-bar bit is changed, so other
            // system UI flags on the decor view are kept.
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    public static void setTranslucentStatus(Activity activity, boolean on) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (on) {
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        // Unlike setColor, this runs on every API level; the changed attributes apply only once
        // they are set back on the window.
        window.setAttributes(params);
    }

    public static int getStatusBarHeight(Context context) {
        // The height comes from the platform's status_bar_height dimension; when that resource is
        // not found, 0 is returned.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 is 27.5, plus 0.5
        // gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        // Same rounding in reverse: 28 px at density 2.75 is about 10.18, and adding 0.5 truncates
        // to 10 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // A view whose layout params carry no margins is left unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            // requestLayout makes the new margins take effect, since editing the params object
            // alone does not lay the view out again.
            view.requestLayout();
        }
    }

    public static void setViewPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    public static void showKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // With no focused view, the keyboard is toggled instead of being shown for a specific
            // view.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Falls back to the decor view so that a window token is still available when nothing
            // has focus.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /**
     * The web view's visible area as a bitmap, or null before it is laid out.
     */
    public static Bitmap captureWebView(WebView webView) {
        // A view that has not been laid out has zero size, and createBitmap would throw, so null
        // is returned instead.
        if (webView.getWidth() <= 0 || webView.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Translating by the negative scroll offset puts the part of the page currently scrolled
        // into view at the bitmap's origin.
        canvas.translate(-webView.getScrollX(), -webView.getScrollY());
        webView.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG into dir and returns the file's path.
     */
    public static String saveBitmap(String dir, Bitmap bitmap) throws IOException {
        // The file name comes from the current time in milliseconds; dir must already exist, or
        // opening the stream throws.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            // The stream is closed even if compress throws, and a failure to close propagates as
            // an IOException.
            out.close();
        }
        return file.getAbsolutePath();
    }

    public static File getImageFile(Context context, String path) {
        // The context is not used; the path is wrapped as given.
        return new File(path);
    }

    /**
     * Lets the gallery see a newly written file.
     */
    public static void notifyMediaScanner(Context context, File file) {
        // The scan runs asynchronously, with no MIME type and no completion callback.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
