package com.cyratro.library.widget.pulltorefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Refresh header: a spinner centred in the space the pull opens above the content.
 */
public class HotpotHeaderView extends FrameLayout {

    public HotpotHeaderView(Context context) {
        this(context, null);
    }

    public HotpotHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
