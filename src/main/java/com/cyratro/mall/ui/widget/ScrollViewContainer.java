package com.cyratro.mall.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.cyratro.library.widget.StickyScrollView;

/**
 * Two stacked pages: the top page (a StickyScrollView) and, below it, the bottom page. Pulling up
 * at the end of the top page moves to the bottom page; pulling down at the start of the bottom
 * page moves back. Index 0 is the top page and 1 the bottom page.
 */
public class ScrollViewContainer extends RelativeLayout {
    private StickyScrollView topView;
    private View bottomView;
    private IndexChangeListener indexChangeListener;

    private int currentIndex = 0;
    /**
     * How far the pages are moved up, from 0 (top page shown) to the height (bottom page shown).
     */
    private float offset = 0;
    private float lastY;
    private float downY;
    private boolean dragging;
    private int touchSlop;
    private ValueAnimator animator;

    public ScrollViewContainer(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setTopViewListener(StickyScrollView topView) {
        this.topView = topView;
    }

    public void setBottomViewListener(View bottomView) {
        this.bottomView = bottomView;
    }

    public void setIndexChangeCallBack(IndexChangeListener listener) {
        this.indexChangeListener = listener;
    }

    /**
     * Stops a page switch that is still animating and leaves the pages at the current index.
     */
    public void pause() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        offset = currentIndex == 0 ? 0 : getMeasuredHeight();
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() < 2) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        int height = getMeasuredHeight();
        View top = getChildAt(0);
        View bottom = getChildAt(1);
        top.layout(0, (int) -offset, top.getMeasuredWidth(), (int) -offset + top.getMeasuredHeight());
        bottom.layout(0, height - (int) offset, bottom.getMeasuredWidth(),
                height - (int) offset + bottom.getMeasuredHeight());
    }

    private boolean canPullUp() {
        return currentIndex == 0 && topView != null
                && (topView.isContentFitting() || topView.isAtBottom());
    }

    private boolean canPullDown() {
        return currentIndex == 1 && bottomView != null && bottomView.getScrollY() == 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Only a vertical pull past the slop, in the direction that leaves the current
                // page, is taken from the child.
                if ((dy < -touchSlop && canPullUp()) || (dy > touchSlop && canPullDown())) {
                    dragging = true;
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int height = getMeasuredHeight();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    offset -= ev.getY() - lastY;
                    lastY = ev.getY();
                    offset = Math.max(0, Math.min(height, offset));
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A pull of more than a quarter of the height switches the page.
                    int target;
                    if (currentIndex == 0) {
                        target = offset > height / 4f ? 1 : 0;
                    } else {
                        target = offset < height * 3 / 4f ? 0 : 1;
                    }
                    scrollToIndex(target);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void scrollToIndex(final int index) {
        float end = index == 0 ? 0 : getMeasuredHeight();
        animator = ValueAnimator.ofFloat(offset, end);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.start();
        if (index != currentIndex) {
            currentIndex = index;
            if (indexChangeListener != null) {
                indexChangeListener.onIndexChanged(index);
            }
        }
    }

    public interface IndexChangeListener {
        void onIndexChanged(int value);
    }
}
