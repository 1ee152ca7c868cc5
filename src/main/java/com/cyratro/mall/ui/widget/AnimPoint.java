package com.cyratro.mall.ui.widget;

/**
 * A point in window coordinates, animated along a curve by AnimPointEvaluator.
 */
public class AnimPoint {
    public int x;
    public int y;

    public AnimPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
