package com.cyratro.mall.ui.widget;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * Draws the spanned text as a tag: a rounded box filled with a left-to-right gradient of the given
 * colors, with the text in textColor. radius is the corner radius and the side padding, in px.
 */
public class GradientTagSpan extends ReplacementSpan {
    private int[] colors;
    private int radius;
    private int textColor;

    public GradientTagSpan(int[] colors, int radius, int textColor) {
        this.colors = colors;
        this.radius = radius;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (paint.measureText(text, start, end) + radius * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        float width = paint.measureText(text, start, end) + radius * 2;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The box wraps the text's own height, placed on the line's baseline.
        RectF rect = new RectF(x, y + metrics.ascent, x + width, y + metrics.descent);
        int oldColor = paint.getColor();
        Shader oldShader = paint.getShader();
        // A single color is drawn as a solid fill.
        int[] fill = colors.length > 1 ? colors : new int[]{colors[0], colors[0]};
        paint.setShader(new LinearGradient(rect.left, 0, rect.right, 0, fill, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setShader(oldShader);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + radius, y, paint);
        paint.setColor(oldColor);
    }
}
