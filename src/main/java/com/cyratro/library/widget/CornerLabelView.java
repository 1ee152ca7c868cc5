/*
 * Each draw fills the right triangle with corners at top-left, top-right and bottom-left. It then
 * writes labelText centred on the triangle's centroid, turned 45 degrees anticlockwise, with a
 * text size taken from the smaller side.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A triangle over the top-left corner of its bounds with a label written across it.
 */
public class CornerLabelView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path triangle = new Path();

    private String labelText = "";

    public CornerLabelView(Context context) {
        this(context, null);
    }

    public CornerLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText == null ? "" : labelText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        triangle.reset();
        triangle.moveTo(0, 0);
        triangle.lineTo(w, 0);
        triangle.lineTo(0, h);
        triangle.close();
        paint.setColor(0xFFFF4444);
        canvas.drawPath(triangle, paint);

        // (w/3, h/3) is the centroid of the triangle's three corners. At 90×60 px it is (30, 20),
        // and the text size is 60/4 = 15 px.
        float cx = w / 3f;
        float cy = h / 3f;
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(Math.min(w, h) / 4f);
        // save/restore keeps the rotation from affecting anything drawn after the label.
        canvas.save();
        canvas.rotate(-45, cx, cy);
        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically on
        // cy.
        canvas.drawText(labelText, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        canvas.restore();
    }
}
