/*
 * Turns vertical drags on a hosted content view into one offset that moves the content, a header
 * box above it and a footer spinner below it. onInterceptTouchEvent takes a gesture from the
 * content once checkDragStart accepts it. onTouchEvent then feeds half the finger travel into
 * setOffset, and release decides whether to refresh, load more or spring back. state leaves IDLE
 * only through startRefresh, release or startLoadMore, and returns to IDLE only through
 * finishRefresh or finishLoadMore. Every move other than a drag goes through animateTo, which
 * drives one ValueAnimator at a time.
 */
package com.cyratro.library.widget.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.cyratro.library.widget.pulltorefresh.header.HotpotHeaderView;

/**
 * Layout hosting one content view (its first child from XML). Pulling down at the top of the
 * content refreshes, pulling up at its end (or scrolling to its end when auto load-more is on)
 * loads more. The listener is told, and the caller ends each with finishRefresh/finishLoadMore.
 */
public class RefreshLayout extends FrameLayout {

    /**
     * Only one of these holds at a time, and only IDLE lets a drag start.
     */
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final int headerHeight;
    private final int footerHeight;
    private final int touchSlop;
    private final FrameLayout headerLayout;
    private final ProgressBar footerView;

    private OnRefreshLoadMoreListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean hasMoreData = true;
    private boolean autoLoadMore;

    private int state = IDLE;
    /** Content shift in px: above 0 the header shows, below 0 the footer. */
    private float offset;
    private float downX, downY, lastY;
    private boolean dragging;
    private boolean pullingDown;
    private ValueAnimator animator;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Pulling the content down this far (60 dp) and letting go starts a refresh. The footer
        // needs 50 dp upwards.
        headerHeight = (int) (60 * density);
        footerHeight = (int) (50 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Header and footer are added here, before any XML child, so the content is found by
        // skipping them rather than by index.
        headerLayout = new FrameLayout(context);
        headerLayout.setVisibility(INVISIBLE);
        headerLayout.addView(new HotpotHeaderView(context));
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));

        footerView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerView.setVisibility(INVISIBLE);
        addView(footerView, new LayoutParams(LayoutParams.WRAP_CONTENT, footerHeight,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    /**
     * With false, load-more stops until true is set again.
     */
    public void setHasMoreData(boolean hasMore) {
        hasMoreData = hasMore;
    }

    /**
     * With true, load-more starts by itself when the content is scrolled to its end.
     */
    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    /**
     * The box that holds the refresh header. It is visible only while the header shows.
     */
    public View getExtraHeaderView() {
        return headerLayout;
    }

    public void setHeaderView(View header) {
        headerLayout.removeAllViews();
        headerLayout.addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the header and calls onRefresh as if the user had pulled.
     */
    public void startRefresh() {
        // Repeat calls while refreshing do nothing and don't notify twice.
        if (state == REFRESHING) {
            return;
        }
        state = REFRESHING;
        animateTo(headerHeight);
        if (listener != null) listener.onRefresh(this);
    }

    public void finishRefresh() {
        // A call that does not match the current state is ignored.
        if (state != REFRESHING) {
            return;
        }
        state = IDLE;
        animateTo(0);
        if (listener != null) listener.onFinishRefresh();
    }

    public void finishLoadMore() {
        if (state != LOADING) {
            return;
        }
        state = IDLE;
        animateTo(0);
        if (listener != null) listener.onFinishLoadMore();
    }

    private View getContentView() {
        // Returns the first child that is neither header nor footer, or null when no content was
        // added.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerLayout && child != footerView) return child;
        }
        return null;
    }

    private boolean canPullDown() {
        View content = getContentView();
        // True when the content cannot scroll further up, meaning it is at its top.
        return enableRefresh && state == IDLE && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = getContentView();
        return enableLoadMore && hasMoreData && state == IDLE && content != null
                && !content.canScrollVertically(1);
    }

    private void startLoadMore() {
        state = LOADING;
        animateTo(-footerHeight);
        if (listener != null) listener.onLoadMore(this);
    }

    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // Runs on any scroll in this window's view tree, not only the content's.
                    // canPullUp returns false for null content, so content is checked before it is
                    // used below.
                    View content = getContentView();
                    // Only content that was scrolled and now sits at its end starts a load.
                    if (autoLoadMore && canPullUp() && content.canScrollVertically(-1)) {
                        startLoadMore();
                    }
                }
            };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed again on detach, where a running animation is also stopped.
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * Starts a drag once the finger moved past the touch slop, mostly vertically, in a direction
     * the content cannot scroll any further.
     */
    private boolean checkDragStart(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // With a slop of 8 px, dy 10 and dx 4 start a drag, while dx 12 counts as sideways and
        // leaves the gesture to the content.
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && canPullDown()) {
            pullingDown = true;
        } else if (dy < 0 && canPullUp()) {
            pullingDown = false;
        } else {
            return false;
        }
        dragging = true;
        // lastY starts here, so travel is counted from where the drag began rather than from the
        // down point.
        lastY = ev.getY();
        // Cancelling lets the finger take over a moving header from its current offset.
        if (animator != null) animator.cancel();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) checkDragStart(ev);
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent instead of the content.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claiming the down event keeps later events coming here when no child took the
                // gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !checkDragStart(ev)) {
                    break;
                }
                // Half of the finger travel moves the content.
                float target = offset + (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                // Clamped to the side the drag began on, so reversing direction stops at 0. At
                // density 2 the header is 120 px tall, which takes 240 px of finger travel.
                setOffset(pullingDown ? Math.max(0, target) : Math.min(0, target));
                // percent goes above 1 once the pull passes the header height.
                if (pullingDown && listener != null) listener.onPulling(this, offset / headerHeight);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                break;
        }
        return true;
    }

    private void release() {
        // A pull of at least the full height stays open at that height and refreshes; a shorter
        // pull springs back.
        if (pullingDown && offset >= headerHeight) {
            state = REFRESHING;
            animateTo(headerHeight);
            if (listener != null) listener.onRefresh(this);
        } else if (!pullingDown && -offset >= footerHeight) {
            startLoadMore();
        } else {
            animateTo(0);
        }
    }

    private void animateTo(float target) {
        // Only one animator drives offset. A new target cancels the old run and starts from where
        // it stopped.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
                // Reports a closing header only while IDLE: either a short pull springing back, or
                // the close after finishRefresh.
                if (state == IDLE && offset > 0 && listener != null) {
                    listener.onReleasing(RefreshLayout.this, offset / headerHeight);
                }
            }
        });
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        View content = getContentView();
        if (content != null) content.setTranslationY(offset);
        // Keeps the header just above the content: at offset 120 with a 120 px header, it sits at
        // 0 and shows fully.
        headerLayout.setTranslationY(offset - headerHeight);
        // At offset 0 the bottom-aligned footer is pushed its own height below the edge. At
        // -footerHeight it sits fully in view.
        footerView.setTranslationY(offset + footerHeight);
        headerLayout.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        footerView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }
}
