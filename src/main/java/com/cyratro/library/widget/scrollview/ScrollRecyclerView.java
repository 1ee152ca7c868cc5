package com.cyratro.library.widget.scrollview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView for use inside a (nested) scroll view: it does not take part in nested scrolling,
 * so the outer view does all the scrolling and flinging. With wrap_content it is as tall as its
 * items there.
 */
public class ScrollRecyclerView extends RecyclerView {

    public ScrollRecyclerView(Context context) {
        this(context, null);
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
