package com.cyratro.library.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Red count bubble drawn over a target view. bindTarget puts the target and this view into one
 * box in the target's place, so this view covers exactly the target. A number above 0 shows the
 * number, below 0 a dot, 0 nothing.
 */
public class BadgeView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private int badgeNumber;
    private boolean exactMode;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private float offsetX, offsetY;
    private float padding;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(11));
        padding = dp(4);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Shows the badge over target. Binding again to the same target keeps the existing box, and a
     * target holds one badge: this one replaces the one it had.
     */
    public BadgeView bindTarget(View target) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof BadgeBox) {
            parent.removeViews(1, parent.getChildCount() - 1);
            parent.addView(this);
            return this;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        BadgeBox box = new BadgeBox(getContext());
        // Layout rules of a RelativeLayout that name the target now apply to the box.
        box.setId(target.getId());
        box.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        box.addView(this);
        parent.addView(box, index, params);
        return this;
    }

    public BadgeView setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        invalidate();
        return this;
    }

    /**
     * A shadow under the bubble when true.
     */
    public BadgeView setShowShadow(boolean showShadow) {
        if (showShadow) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            backgroundPaint.setShadowLayer(dp(1), 0, dp(1), 0x55000000);
        } else {
            backgroundPaint.clearShadowLayer();
        }
        invalidate();
        return this;
    }

    /**
     * With false, numbers above 99 show as "99+".
     */
    public BadgeView setExactMode(boolean exact) {
        exactMode = exact;
        invalidate();
        return this;
    }

    public BadgeView setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    /**
     * Distance of the bubble from the target's edges its gravity points to; in dp when isDp.
     */
    public BadgeView setGravityOffset(float x, float y, boolean isDp) {
        offsetX = isDp ? dp(x) : x;
        offsetY = isDp ? dp(y) : y;
        invalidate();
        return this;
    }

    /**
     * Space around the number, and the radius of the dot; in dp when isDp.
     */
    public BadgeView setBadgePadding(float value, boolean isDp) {
        padding = isDp ? dp(value) : value;
        invalidate();
        return this;
    }

    public BadgeView setBadgeTextSize(float size, boolean isSp) {
        textPaint.setTextSize(isSp ? size * getResources().getDisplayMetrics().scaledDensity : size);
        invalidate();
        return this;
    }

    public BadgeView setBadgeNumber(int number) {
        badgeNumber = number;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeNumber == 0) {
            return;
        }
        String text = badgeNumber < 0 ? ""
                : !exactMode && badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float height = text.isEmpty() ? padding * 2 : fm.descent - fm.ascent + padding;
        float width = text.isEmpty() ? height : Math.max(height, textPaint.measureText(text) + padding * 2);

        int gravity = Gravity.getAbsoluteGravity(badgeGravity, getLayoutDirection());
        float left;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                left = offsetX;
                break;
            case Gravity.CENTER_HORIZONTAL:
                left = (getWidth() - width) / 2 + offsetX;
                break;
            default:
                left = getWidth() - width - offsetX;
        }
        float top;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                top = getHeight() - height - offsetY;
                break;
            case Gravity.CENTER_VERTICAL:
                top = (getHeight() - height) / 2 + offsetY;
                break;
            default:
                top = offsetY;
        }
        badgeRect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(badgeRect, height / 2, height / 2, backgroundPaint);
        if (!text.isEmpty()) {
            canvas.drawText(text, badgeRect.centerX(), badgeRect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    /**
     * Box that takes the target's place and holds the target and its badge; it is the target's
     * size, and the badge is measured to it.
     */
    private static class BadgeBox extends FrameLayout {
        BadgeBox(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View target = getChildAt(0);
            target.measure(widthMeasureSpec, heightMeasureSpec);
            int width = target.getMeasuredWidth();
            int height = target.getMeasuredHeight();
            for (int i = 1; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(width, height);
        }
    }
}
