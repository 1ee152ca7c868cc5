/*
 * Detects the soft keyboard opening and closing by watching the bottom of the window's visible
 * frame on each global layout, and reports each change to a KeyboardListener. The constructor
 * switches the window to adjust-resize and portrait. attach() and detach() add and remove the same
 * listener instance, so they must be called in pairs.
 */
package com.cyratro.mall.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.cyratro.library.util.StatusBarUtils;

public class KeyboardHelper {
    private Activity activity;
    private int lastBottom = -1;
    private int keyboardHeight = 0;

    public KeyboardHelper(Activity activity){
        this.activity = activity;
        // Adjust-resize makes the visible frame shrink when the keyboard opens, and that shrinking
        // is what onGlobalLayout measures.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void attach(){
        activity.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void detach(){
        StatusBarUtils.removeOnGlobalLayoutListener(activity.findViewById(android.R.id.content), layoutListener);
    }

    private KeyboardListener listener;
    public void setListener(KeyboardListener listener){
        this.listener = listener;
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);    //获取当前窗口可见区域
            Log.d("KeyboardHelper", "onGlobalLayout: " +rect+", "+lastBottom);
            int bottom = rect.bottom;                                                   //当前view底部到屏幕顶部的距离
            // The first layout only records a baseline, so a keyboard that is already open at that
            // moment is taken as the normal state.
            if (lastBottom == -1) {                         //初始化lastBottom的方法
            } else if (lastBottom != bottom) {
                if (bottom < lastBottom) {                  //键盘弹出
                    // Example: the bottom falls from 1920 to 1100, so the keyboard height is 820.
                    keyboardHeight = lastBottom - bottom;
                    if (null != listener) listener.onKeyboardShow(keyboardHeight);
                } else {                                    //键盘关闭
                    // Hide reports the height stored at the last show, not a new measurement.
                    if (null != listener) listener.onKeyboardHide(keyboardHeight);
                }
            }
            lastBottom = bottom;
        }
    };

    public interface KeyboardListener {
        void onKeyboardShow(int heightDiff);

        void onKeyboardHide(int heightDiff);
    }
}
