/*
 * Builds a message bar in code and attaches it to the window's content frame only when show() is
 * called; make() creates it, and setAction, setMaxLines and setSize configure it in any order
 * before show(). show() adds the bar at the top, animates it into place and posts a timed dismiss.
 * dismiss() is reached from that timer or from the action tap, and removes the bar after a 250 ms
 * slide up.
 */
package com.cyratro.library.widget.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message bar that slides in at the top of the window's content, with an optional action, and
 * slides out by itself after the duration (ms; 0 or less means 3.5 s) or when the action is tapped.
 */
public class SnackBar {

    /**
     * The window's content view, found through the root of whatever view was passed to make(); the
     * bar is added to it and removed from it.
     */
    private final FrameLayout parent;
    private final LinearLayout barView;
    private final TextView messageView;
    private final TextView actionView;
    private final int duration;
    /**
     * Stays wrap_content, a negative constant, until setSize gives a pixel height.
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * Posted on the bar by show() and removed again in dismiss(), so the timer and the action tap
     * share one exit path.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private SnackBar(View view, String message, int duration) {
        View content = view.getRootView().findViewById(android.R.id.content);
        parent = (FrameLayout) content;
        // For example, 0 or -1 becomes 3500 ms, while 2000 stays 2000.
        this.duration = duration > 0 ? duration : 3500;
        int padding = (int) (12 * view.getResources().getDisplayMetrics().density);

        barView = new LinearLayout(view.getContext());
        barView.setGravity(Gravity.CENTER_VERTICAL);
        barView.setBackgroundColor(0xEE333333);
        barView.setPadding(padding, padding, padding, padding);

        messageView = new TextView(view.getContext());
        messageView.setTextColor(Color.WHITE);
        messageView.setText(message);
        // Width 0 with weight 1 gives the message all the space the action leaves, so long text
        // wraps instead of pushing the action out.
        barView.addView(messageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        actionView = new TextView(view.getContext());
        actionView.setTextColor(0xFFFFC107);
        actionView.setPadding(padding, 0, 0, 0);
        // Hidden until setAction, so a bar without an action shows only the message.
        actionView.setVisibility(View.GONE);
        barView.addView(actionView);
    }

    /**
     * view is any view of the window the bar appears in.
     */
    public static SnackBar make(View view, String message, int duration) {
        return new SnackBar(view, message, duration);
    }

    public SnackBar setAction(String text, final View.OnClickListener listener) {
        actionView.setText(text);
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
                // The bar closes after the listener runs; with a null listener the tap just closes
                // it.
                dismiss();
            }
        });
        return this;
    }

    public SnackBar setMaxLines(int maxLines) {
        messageView.setMaxLines(maxLines);
        return this;
    }

    /**
     * Height of the bar in px.
     */
    public SnackBar setSize(int size) {
        height = size;
        return this;
    }

    public void show() {
        parent.addView(barView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        // Starts one bar height above its place, e.g. setSize(120) starts at -120 and animates to
        // 0; with wrap_content the height is not positive, so there is no offset and the bar
        // starts where it ends.
        barView.setTranslationY(height > 0 ? -height : 0);
        barView.animate().translationY(0).setDuration(250).start();
        barView.postDelayed(dismissRunnable, duration);
    }

    private void dismiss() {
        // Cancels the pending timer so a dismiss caused by the action tap is not followed by a
        // second one from the timer.
        barView.removeCallbacks(dismissRunnable);
        // No parent means the bar was never shown or was already removed, so there is nothing to
        // animate.
        if (barView.getParent() == null) {
            return;
        }
        // Slides up by the bar's measured height, then removes it from the content frame once the
        // animation ends.
        barView.animate().translationY(-barView.getHeight()).setDuration(250).withEndAction(new Runnable() {
            @Override
            public void run() {
                parent.removeView(barView);
            }
        }).start();
    }
}
