package com.cyratro.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Container of the pull area on the product page; lays its children out as a LinearLayout.
 */
public class NewPullLayout extends LinearLayout {

    public NewPullLayout(Context context) {
        super(context);
    }

    public NewPullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
