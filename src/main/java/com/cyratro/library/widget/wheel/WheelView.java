/*
 * Draws an adapter's items in a vertical column shifted by one pixel scroll value, and turns touch
 * gestures into changes of that value. A drag moves it directly. Lifting the finger starts an
 * OverScroller fling, and computeScroll feeds the fling into setPosition frame by frame, then runs
 * a short second scroll onto the exact centre of currentItem. Touch and animation changes both go
 * through setPosition, which clamps the value, recomputes currentItem and calls the change
 * listener. The scrolling flag brackets each gesture with one start and one finish call, and a
 * null velocityTracker marks that no finger is down.
 */
package com.cyratro.library.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

/**
 * Vertical scroll picker showing five items of a {@link WheelAdapter}; the middle one is the
 * current item. A drag or fling always comes to rest on a whole item.
 */
public class WheelView extends View {

    /**
     * Only the height asked for in onMeasure uses this row count; drawing works from the real view
     * height.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem;
    /** Scroll position in px; item i is centred when it equals i * itemHeight. */
    private int position;
    /**
     * 40dp in pixels, and also the step between item centres, so position / itemHeight is the
     * fractional item index.
     */
    private final int itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private float lastY;
    private boolean scrolling;

    private OnWheelChangedListener changedListener;
    private OnWheelScrollListener scrollListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(density);
        scroller = new OverScroller(context);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int selected = adapter == null ? -1 : adapter.getSelectedIndex();
        // A null adapter short-circuits before getItemsCount is called, and an out-of-range index
        // falls back to 0: index 7 with 5 items starts at 0. The change listener is not called
        // here.
        currentItem = selected >= 0 && selected < adapter.getItemsCount() ? selected : 0;
        position = currentItem * itemHeight;
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        changedListener = listener;
    }

    public void setOnWheelScrollListener(OnWheelScrollListener listener) {
        scrollListener = listener;
    }

    private int maxPosition() {
        // The scroll range ends with the last item centred: 10 items at 120 px give 1080, and an
        // empty adapter gives 0.
        return adapter == null ? 0 : Math.max(0, adapter.getItemsCount() - 1) * itemHeight;
    }

    private void setPosition(int value) {
        position = Math.max(0, Math.min(maxPosition(), value));
        // Rounds to the nearest centred item: with itemHeight 120, position 170 gives 1.42 and
        // item 1, while 180 gives 1.5 and item 2. The listener fires only when the rounded index
        // changes, so a big jump is one call with old and new far apart.
        int item = Math.round(position / (float) itemHeight);
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            if (changedListener != null) changedListener.onChanged(this, old, item);
        }
        invalidate();
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            if (scrollListener != null) scrollListener.onScrollingStarted(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for five rows of height but takes whatever the parent's spec allows.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        // These lines bracket the middle row, where the item whose centre equals position is
        // drawn.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (adapter == null) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so this offset puts the text's vertical middle on the row centre.
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            // Gives item i's centre: with position 240 and itemHeight 120, item 2 lands on centerY
            // and item 1 one row above it.
            int y = centerY + i * itemHeight - position;
            // Skips rows lying more than one row outside the view.
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            String text = adapter.getItem(i);
            if (text == null) continue;
            textPaint.setColor(i == currentItem ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(text, getWidth() / 2f, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running fling or snap, so the finger takes over at the
                // current spot.
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                startScrolling();
                // Moving the finger up gives a positive delta and scrolls toward later items; the
                // int cast drops fractions of a pixel.
                setPosition(position + (int) (lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // Velocity is in pixels per second. The fling negates it because position moves
                // opposite to the finger.
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                // Clearing the tracker is what lets computeScroll snap; while the tracker is
                // non-null a finger is down and the snap waits.
                velocityTracker = null;
                // A tap with no move still sets scrolling here, so the finish call follows once
                // the snap check finds the item centred.
                startScrolling();
                // The fling range matches setPosition's clamp, 0 to maxPosition.
                scroller.fling(0, position, 0, -velocity, 0, 0, 0, maxPosition());
                postInvalidateOnAnimation();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // True on every frame while a fling or the snap scroll is running.
        if (scroller.computeScrollOffset()) {
            setPosition(scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (scrolling && velocityTracker == null) {
            // Comes to rest on the nearest whole item.
            int target = currentItem * itemHeight;
            if (position != target) {
                // Scrolls to the item centre over 200 ms; when it ends, the next pass reaches the
                // else branch and reports finished.
                scroller.startScroll(0, position, 0, target - position, 200);
                postInvalidateOnAnimation();
            } else {
                scrolling = false;
                if (scrollListener != null) scrollListener.onScrollingFinished(this);
            }
        }
    }

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    public interface OnWheelScrollListener {
        void onScrollingStarted(WheelView wheel);

        void onScrollingFinished(WheelView wheel);
    }
}
