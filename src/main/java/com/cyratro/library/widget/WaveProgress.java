/*
 * Draws a round gauge filled from the bottom by a wave up to value / maxValue. The setters only
 * store a number and invalidate; onDraw rebuilds all geometry from the padded size on each pass,
 * reusing one Paint and two Paths.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round gauge filled with a wave up to value / maxValue.
 */
public class WaveProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path circle = new Path();

    private final Path wave = new Path();

    private float maxValue = 100f;

    private float value;

    public WaveProgress(Context context) {
        this(context, null);
    }

    public WaveProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the smaller padded side: a 200 x 120 view without padding gives radius 60.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Clamped to 0..1, so a value of 150 with maxValue 100 fills fully; a maxValue of 0 or
        // less shows empty.
        float ratio = maxValue > 0 ? Math.max(0f, Math.min(1f, value / maxValue)) : 0f;

        // Reset on each pass, because the outline at the end leaves the shared paint stroking.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFF1E6);
        canvas.drawCircle(cx, cy, radius, paint);

        // the wave: a sine line at the fill level, closed along the bottom, cut to the circle
        float level = cy + radius - 2 * radius * ratio;
        // The wave is flat when empty or full. A ratio of 0.5 with radius 60 puts the level at cy,
        // with a swing of 6 px.
        float amplitude = ratio > 0 && ratio < 1 ? radius / 10 : 0;
        float left = cx - radius;
        wave.reset();
        wave.moveTo(left, level);
        for (int i = 0; i <= 40; i++) {
            float x = left + 2 * radius * i / 40f;
            // 41 points span the diameter, and a period of 20 steps gives two whole waves.
            wave.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * i / 20f));
        }
        wave.lineTo(cx + radius, cy + radius);
        wave.lineTo(left, cy + radius);
        wave.close();
        circle.reset();
        circle.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        paint.setColor(0xFFFF6A00);
        canvas.drawPath(wave, paint);
        canvas.restore();

        paint.setStyle(Paint.Style.STROKE);
        // The outline keeps the wave color set above and is 2 dp wide.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
