/*
 * Scroll container that gives a banner a parallax effect and a pull-down stretch. On the first
 * measure it finds the banner and sets the banner's height to maxBannerHeight. The banner is the
 * first child of a RelativeLayout header, which is the first child of the LinearLayout content.
 * onScrollChanged and setT use that banner, so a scroll or pull before the first measure finds
 * bannerView null. While the scroll offset is within the banner height, the banner moves down by
 * half the offset. At the top, a downward drag grows the banner's height and springBack animates
 * it back on release, while horizontal drags are left to children.
 */
package com.cyratro.library.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.widget.bannerview.BannerView;

public class StickyScrollView extends ScrollView {

    /**
     * Only one listener is held, so setting another replaces the first; it is called on every
     * scroll change before the banner is moved.
     */
    private OnScrollChangedListener scrollListener;

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    public StickyScrollView(Context context) {
        this(context, null);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Over-scroll effects are turned off, so at the top the only feedback for a downward drag
        // is the banner stretch.
        setOverScrollMode(OVER_SCROLL_NEVER);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;

        // Resting banner height, as returned by StatusBarUtils.getScreenWidth for this context;
        // onMeasure applies it and setT adds the pull offset on top of it.
        maxBannerHeight = StatusBarUtils.getScreenWidth(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) scrollListener.onScrolled(this, l, t, oldl, oldt);

        // Kept so onTouchEvent can tell whether the content is at the top before it starts a pull.
        currentScrollY = t;

        // Example: t = 101 gives a translation of 50, because integer division halves and
        // truncates; past maxBannerHeight the banner keeps its last translation.
        if (t <= maxBannerHeight && t >= 0) {
            if (!pulling) {
                bannerView.setTranslationY(t / 2);
            }
        }

        // While a pull is active, any scroll is undone, so the banner stretches without the
        // content moving.
        if (pulling) {
            scrollTo(0, 0);
        }
    }

    /**
     * 判断是否到达底部
     */
    public boolean isAtBottom() {
        // The largest scroll position is the child's measured height minus this view's, so the
        // result holds only after a measure pass and needs the single child to exist.
        View child = getChildAt(0);
        int offset = child.getMeasuredHeight() - getMeasuredHeight();
        return getScrollY() == offset;
    }

    /**
     * 判断布局内容是否少于可视区域
     */
    public boolean isContentFitting() {
        // True when the child needs no scrolling, e.g. an 800 px child inside a 1000 px view.
        View child = getChildAt(0);
        int height = child.getMeasuredHeight();
        return (height <= getMeasuredHeight());
    }

    private int currentScrollY = 0;

    private float downX;
    private float downY;
    private boolean horizontalDrag;
    private float touchSlop;

    /**
     * A move counts as horizontal when dX is larger than dY and also larger than touchSlop. Once a
     * gesture is marked horizontal, every later move returns false without asking ScrollView, so
     * children such as a swiping banner keep the events. The flag clears on up, cancel or the next
     * down, and any other move falls through to ScrollView's own interception.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        float currentX = ev.getX();
        float currentY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = currentX;
                downY = currentY;
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                //横向滑动不拦截，交给子View处理
                if (horizontalDrag) {
                    return result;
                }
                float dX = Math.abs(downX - currentX);
                float dY = Math.abs(downY - currentY);
                if (dX > dY && dX > touchSlop) {
                    horizontalDrag = true;
                    return result;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                horizontalDrag = false;
                break;
        }
        result = super.onInterceptTouchEvent(ev);
        return result;
    }


    private LinearLayout contentLayout;
    private RelativeLayout headerLayout;
    private ViewGroup bannerView;
    private boolean initialized;

    private int maxBannerHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!initialized) {
            // The casts require the exact nesting LinearLayout, then RelativeLayout, then
            // BannerView, each at index 0; the initialized guard makes this lookup run once.
            contentLayout = (LinearLayout) getChildAt(0);
            headerLayout = (RelativeLayout) contentLayout.getChildAt(0);
            bannerView = (BannerView) headerLayout.getChildAt(0);

            ViewGroup.LayoutParams lp = bannerView.getLayoutParams();
            lp.height = maxBannerHeight;

            initialized = true;
        }
    }

    /**
     * 如果该View没有消耗down事件，那么后续事件就不会被调用
     **/
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Pull handling runs only while currentScrollY is 0 or less, and the first such move
        // records dragStartY. A drag that reaches the top partway through therefore measures its
        // pull from that point. Every event is still passed on to ScrollView.
        switch (ev.getAction()) {
            //利用UP事件来进行回弹
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Only a gesture that really pulled starts springBack, which reads dragDistance,
                // so pulling is cleared after the animation starts.
                if (pulling) {
                    springBack();
                    pulling = false;
                }
                dragStarted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentScrollY <= 0) {
                    if (!dragStarted) {
                        dragStartY = ev.getY();
                        dragStarted = true;
                    }
                    dragDistance = ev.getY() - dragStartY;
                    if (dragDistance > 0) {
                        pulling = true;
                        int scale = 2;
                        // The pull is damped to two thirds: a dragDistance of 100 gives (int)-100
                        // = -100, then /3 = -33, then *2 = -66, so the banner grows by 66 px.
                        int offset = (int) -dragDistance / 3 * scale;
                        setT(offset);
                    }
                }
                break;
        }

        return super.onTouchEvent(ev);
    }

    private boolean dragStarted;
    private boolean pulling;
    private float dragStartY = 0;
    private float dragDistance = 0;
    private int screenHeight;

    /**
     * onTouchEvent calls this, and springAnimator also calls it by reflection through the property
     * name "t", so the name and the public int signature must stay. Only a negative top changes
     * the banner height, to maxBannerHeight minus top; zero or a positive value only scrolls to
     * the top.
     */
    public void setT(int top) {
        scrollTo(0, 0);
        if (top < 0) {
            bannerView.getLayoutParams().height = maxBannerHeight - top;
            bannerView.requestLayout();
        }
    }

    /**
     * Kept so a new spring-back does not start while one is still running.
     */
    private ObjectAnimator springAnimator;

    private void springBack() {
        if (springAnimator == null || !springAnimator.isRunning()) {
            int scale = 2;
            // Animates "t" over 150 ms, from the same damped offset the last move used toward 0; a
            // 100 px pull runs from -66.
            springAnimator = ObjectAnimator.ofInt(
                    this, "t", new int[]{(int) -dragDistance / 3 * scale, 0});
            springAnimator.setDuration(150);
            springAnimator.start();
        }
    }

    /**
     * Receives the raw arguments of onScrollChanged: the new and old horizontal and vertical
     * scroll offsets.
     */
    public interface OnScrollChangedListener {

        void onScrolled(StickyScrollView view, int l, int t, int oldl, int oldt);
    }
}
