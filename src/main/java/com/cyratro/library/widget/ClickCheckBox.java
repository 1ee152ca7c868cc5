/*
 * Adds no code of its own: both constructors pass straight to AppCompatCheckBox, so styling and
 * toggling are that class's.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * A check box toggled by a click.
 */
public class ClickCheckBox extends AppCompatCheckBox {

    public ClickCheckBox(Context context) {
        super(context);
    }

    public ClickCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
