/*
 * Draws, left to right on the centre line, a reached bar, the "N%" text and an unreached bar.
 * setProgress clamps the value to 0–100, redraws and reports to an optional listener. onMeasure
 * takes the height of the taller of bar and text, and onDraw recomputes every position from the
 * current width.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar with the percentage written where the reached part ends.
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;

    private static final int COLOR_REACHED = 0xFFFF6A00;

    private static final int COLOR_UNREACHED = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float barHeight;

    private final float textOffset;

    private int progress;

    private OnProgressBarListener listener;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
        textOffset = 4 * density;
        // scaledDensity makes the 12sp text follow the user's font-size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
        // The listener gets the clamped value on every call, including repeats of the same value.
        if (listener != null) {
            listener.onProgressChange(this.progress, MAX);
        }
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.max(barHeight, paint.descent() - paint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = paint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The bar shares the width with the text and a gap on each side of it. Example: width 300,
        // no padding, text 30 px, gap 8 px gives a usable width of 254. At 50%, the reached bar
        // ends at 127, the text spans 135–165 and the grey bar runs 173–300.
        float usable = right - left - textWidth - 2 * textOffset;
        float reachedEnd = left + usable * progress / MAX;

        paint.setColor(COLOR_REACHED);
        // At 0 the reached part has no width, so only the text and the grey bar appear.
        if (progress > 0) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, paint);
        }
        float textStart = reachedEnd + textOffset;
        canvas.drawText(text, textStart, centerY - (paint.ascent() + paint.descent()) / 2, paint);
        float unreachedStart = textStart + textWidth + textOffset;
        // At 100% the text plus its gap ends exactly at the right edge, so no grey bar is drawn.
        if (unreachedStart < right) {
            paint.setColor(COLOR_UNREACHED);
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, paint);
        }
    }

    public interface OnProgressBarListener {
        void onProgressChange(int current, int max);
    }
}
