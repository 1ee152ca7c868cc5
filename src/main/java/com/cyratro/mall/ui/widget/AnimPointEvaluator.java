package com.cyratro.mall.ui.widget;

import android.animation.TypeEvaluator;

/**
 * Moves an AnimPoint along the quadratic Bezier curve from the start value to the end value,
 * bent towards the control point.
 */
public class AnimPointEvaluator implements TypeEvaluator<AnimPoint> {
    private AnimPoint controlPoint;

    public AnimPointEvaluator(AnimPoint controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public AnimPoint evaluate(float t, AnimPoint startValue, AnimPoint endValue) {
        // B(t) = (1-t)^2 * P0 + 2t(1-t) * P1 + t^2 * P2
        float u = 1 - t;
        int x = (int) (u * u * startValue.x + 2 * t * u * controlPoint.x + t * t * endValue.x);
        int y = (int) (u * u * startValue.y + 2 * t * u * controlPoint.y + t * t * endValue.y);
        return new AnimPoint(x, y);
    }
}
