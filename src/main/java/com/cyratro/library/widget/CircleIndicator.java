/*
 * Draws its dots from the adapter count of an attached ViewPager. setViewPager stores the pager,
 * takes its current item and adds a listener that moves the highlight on each page selection.
 * Measuring and drawing both read getCount(), which stays 0 until a pager with an adapter is set,
 * so an unattached indicator measures to its padding and draws nothing.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of a ViewPager; the current page's dot is filled in colour.
 */
public class CircleIndicator extends View {

    private static final int COLOR_SELECTED = 0xFFFF6A00;

    private static final int COLOR_NORMAL = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float radius;

    private final float spacing;

    private ViewPager viewPager;

    private int current;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius 4dp and gap 8dp in pixels: at density 2, the dots are 16 px wide and 16 px apart.
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 8 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        // The measured width depends on the page count, so attaching a pager needs a new layout
        // pass.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Count dots with count-1 gaps: 3 dots at density 2 need 3*16 + 2*16 = 80 px plus padding.
        // max(0, …) keeps zero dots from giving a negative width.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        float rowWidth = count * 2 * radius + (count - 1) * spacing;
        // Centres the row in the actual width and starts at the first centre, then steps one
        // diameter plus a gap. With width 120 and row 80, the centres are 28, 60 and 92.
        float x = (getWidth() - rowWidth) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + spacing;
        }
    }
}
