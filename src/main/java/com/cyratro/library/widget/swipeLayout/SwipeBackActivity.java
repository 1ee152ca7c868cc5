package com.cyratro.library.widget.swipeLayout;

import android.support.v7.app.AppCompatActivity;

/**
 * Activity whose content can be dragged away from the left edge to close it. The swipe is on
 * only after setSwipeBackMode(LEFT). Its theme should have a translucent window so the screen
 * below shows while dragging.
 */
public class SwipeBackActivity extends AppCompatActivity {

    private SwipeBackLayout swipeBackLayout;

    /**
     * The layout is placed inside a SwipeBackLayout.
     */
    @Override
    public void setContentView(int layoutResID) {
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.addView(getLayoutInflater().inflate(layoutResID, swipeBackLayout, false));
        super.setContentView(swipeBackLayout);
    }

    public void setSwipeBackMode(SwipeBackLayout.SwipeBackMode mode) {
        if (swipeBackLayout != null) swipeBackLayout.setSwipeBackMode(mode);
    }
}
