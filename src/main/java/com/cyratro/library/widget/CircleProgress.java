/*
 * Draws a grey full ring, then an arc over it whose sweep is progress/100 of a turn. setProgress
 * clamps the value and redraws, and onDraw recomputes the ring's square from the current size and
 * padding.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose coloured arc shows the progress, 0 to 100, clockwise from the top.
 */
public class CircleProgress extends View {

    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF oval = new RectF();

    private final float strokeWidth;

    private int progress;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 8 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, so -5 draws nothing and 150 draws a full ring.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring fits the largest square inside the padding and is centred along the longer
        // side. The oval is inset by half the stroke width so the stroke stays inside that square.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + strokeWidth / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2 + strokeWidth / 2;
        oval.set(left, top, left + size - strokeWidth, top + size - strokeWidth);
        paint.setColor(0xFFEEEEEE);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFFFF6A00);
        // Angle -90 is the top. Progress 25 sweeps 360*25/100 = 90 degrees and ends at the
        // right-hand side.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
    }
}
