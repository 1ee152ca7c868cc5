/*
 * Has no code of its own: both constructors defer to ProgressBar, so it behaves as a ProgressBar
 * given the same attributes.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * An endless spinning progress indicator.
 */
public class MaterialProgressBar extends ProgressBar {

    public MaterialProgressBar(Context context) {
        super(context);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
