/*
 * Lets a ViewDragHelper move the first child horizontally when a drag starts at the left edge, but
 * only while the mode is LEFT; in NONE it behaves like a plain FrameLayout. On release the child
 * settles either back to 0 or off to the full width, and computeScroll drives that settle frame by
 * frame. The finishing flag, set on release and read once settling stops, is what ends the
 * activity without a transition.
 */
package com.cyratro.library.widget.swipeLayout;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds an activity's content; in LEFT mode a drag from the left edge slides the content to the
 * right, and letting go past a third of the width (or flinging) closes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    public enum SwipeBackMode {
        LEFT, NONE
    }

    private final ViewDragHelper dragHelper;
    private SwipeBackMode mode = SwipeBackMode.NONE;
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Edge tracking covers only the left edge, so onEdgeDragStarted is the only way a drag
        // begins.
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setSwipeBackMode(SwipeBackMode mode) {
        this.mode = mode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mode == SwipeBackMode.LEFT && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode != SwipeBackMode.LEFT) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Consuming every event keeps the whole gesture flowing to the drag helper.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        } else if (finishing && getContext() instanceof Activity) {
            // Cleared first so a later computeScroll pass cannot finish the activity twice.
            finishing = false;
            Activity activity = (Activity) getContext();
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Touching the child never captures it; capture happens only through the edge drag.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if (getChildCount() > 0) dragHelper.captureChildView(getChildAt(0), pointerId);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the child between its resting place and fully off the right side.
            return Math.max(0, Math.min(getWidth(), left));
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper claim horizontal drags that start over clickable
            // children.
            return getWidth();
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            // xvel is in px/s; e.g. with width 1080 the limit is 360, so a slow release at left
            // 400 closes, one at 300 snaps back.
            finishing = xvel > 1000 || child.getLeft() > getWidth() / 3;
            dragHelper.settleCapturedViewAt(finishing ? getWidth() : 0, 0);
            // Starts the computeScroll loop that runs the settle.
            invalidate();
        }
    }
}
